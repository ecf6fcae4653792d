/*
 * Lets the user fill in or change a beacon's building, floor, room number, address note and map
 * location, then save it or hand it back to the caller. onCreate reads the caller's extras and
 * builds editedBeacon, either new from the code, address and coordinate extras or as a clone of
 * the passed beacon, so the original stays untouched for comparison. onClick checks the three
 * required fields in order and copies them into editedBeacon. It then branches: a "job" source
 * sends a job save request, device-edit mode returns the beacon through setResult only if a field
 * changed, and any other case sends a validation request. onActivityResult writes a map-picked
 * address and coordinates back into editedBeacon.
 */
package com.selrevik.forsell.contract;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.request.BeaconValidRequest;
import com.selrevik.forsell.dataservice.request.JobBeaconSaveRequest;
import com.selrevik.forsell.map.BeaconMapActivity;

public class EditBeaconActivity extends BaseActivity {
	private TextView beaconIdText;

	private TextView addressText;

	private EditText buildNameEdit;

	private EditText floorEdit;

	private EditText roomNoEdit;

	private EditText addressNoteEdit;

	/**
	 * Set from the "source" extra; the value "job" sends the save through submitJobBeacon instead
	 * of validation or returning a result.
	 */
	String source;

	String shopId;

	String merchantId;

	String oldId;

	String supplierId;

	String jobId;

	/**
	 * The beacon passed in by the caller, or null when creating a new one. It is never edited, so
	 * device-edit mode can compare each field against editedBeacon.
	 */
	private Beacon originalBeacon;

	/**
	 * Working copy that every field edit and map pick writes into; both requests and the returned
	 * result are built from it.
	 */
	Beacon editedBeacon;

	/**
	 * When true, the right title button gets empty text, a bottom button is shown as the save
	 * trigger, and saving returns the beacon to the caller without any server request.
	 */
	boolean isDeviceEdit = false;

	/**
	 * In this class its only effect is to keep merchant_beacons_id from being set to "0" on save.
	 */
	boolean isEdit = false;

	/**
	 * Sent back under "position" in the result intent; it stays -1 when the caller supplied none.
	 */
	int position = -1;

	private TextView bottomButton;

	/**
	 * Set true when a validation or job-save request is sent; while it is true, later submit taps
	 * send nothing.
	 */
	boolean requesting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		source = getIntent().getStringExtra("source");
		shopId = getIntent().getStringExtra("shopid");
		merchantId = getIntent().getStringExtra("merchantid");
		oldId = getIntent().getStringExtra("oldid");
		supplierId = getIntent().getStringExtra("supplierid");
		jobId = getIntent().getStringExtra("jobid");
		isDeviceEdit = getIntent().getBooleanExtra("isdeviceedit", false);
		isEdit = getIntent().getBooleanExtra("isedit", false);
		position = getIntent().getIntExtra("position", -1);
		originalBeacon = getIntent().getParcelableExtra("beacon");

		setContentView(R.layout.activity_addbeacon);
		// Both branches set the same title and differ only in the right button text, which is
		// empty in device-edit mode because the bottom button saves there.
		if (isDeviceEdit) {
			setTitleText("Beacon信息");
			setRightButtonStyle("",
					14,
					getResources().getColorStateList(
							R.drawable.select_txt_orange_press), -1, this);

		} else {
			setTitleText("Beacon信息");
			setRightButtonStyle("完成",
					14,
					getResources().getColorStateList(
							R.drawable.select_txt_orange_press), -1, this);
		}

		// These extras are used only when creating a new beacon; when a beacon is passed in they
		// are ignored.
		String beacon_id = getIntent().getStringExtra("code");
		String address = getIntent().getStringExtra("address");
		String lon = getIntent().getStringExtra("lon");
		String lat = getIntent().getStringExtra("lat");

		beaconIdText = (TextView) findViewById(R.id.beacon_id);
		addressText = (TextView) findViewById(R.id.address);
		addressText.setOnClickListener(this);
		buildNameEdit = (EditText) findViewById(R.id.edt_build_name);
		floorEdit = (EditText) findViewById(R.id.edt_floor);
		roomNoEdit = (EditText) findViewById(R.id.edt_roomid);
		addressNoteEdit = (EditText) findViewById(R.id.address_info);

		if (originalBeacon == null) {
			// 新建：根据传入的编码、地址和经纬度创建beacon对象
			editedBeacon = new Beacon();
			editedBeacon.setBeacons_code(beacon_id);
			editedBeacon.setLocation(address);
			editedBeacon.setLat(lat);
			editedBeacon.setLng(lon);
			beaconIdText.setText(beacon_id);
			addressText.setText(address);
		} else {
			// 编辑已有beacon
			editedBeacon = originalBeacon.clone();
			beaconIdText.setText(editedBeacon.getBeacons_code());
			addressText.setText(editedBeacon.getLocation());
			buildNameEdit.setText(editedBeacon.getBuilding());
			floorEdit.setText(editedBeacon.getFloor());
			roomNoEdit.setText(editedBeacon.getHouseno());
			// The beacon's own shop id replaces the "shopid" extra and is written back onto the
			// beacon in onClick.
			shopId = editedBeacon.getShop_id();
			addressNoteEdit.setText(editedBeacon.getAddress_note());
		}

		if (isDeviceEdit) {
			bottomButton = (TextView) findViewById(R.id.btn_bottom);
			bottomButton.setOnClickListener(this);
			bottomButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The bottom button and the title's right button share one save path.
		case R.id.btn_bottom:
		case R.id.btn_right:
			// Fields are checked in the order building, floor, room. The first empty one shows a
			// toast and stops, and the fields before it are already copied into editedBeacon. For
			// example, building "A" with an empty floor sets building to "A", shows the floor
			// toast and sends nothing.
			if (TextUtils.isEmpty(buildNameEdit.getText().toString())) {
				Toast.makeText(EditBeaconActivity.this, "请输入楼宇名称",
						Toast.LENGTH_SHORT).show();
				return;
			}
			editedBeacon.setBuilding(buildNameEdit.getText().toString());
			if (TextUtils.isEmpty(floorEdit.getText().toString())) {
				Toast.makeText(EditBeaconActivity.this, "请输入楼层",
						Toast.LENGTH_SHORT).show();
				return;
			}
			editedBeacon.setFloor(floorEdit.getText().toString());

			if (TextUtils.isEmpty(roomNoEdit.getText().toString())) {
				Toast.makeText(EditBeaconActivity.this, "请输入房间号/店铺号",
						Toast.LENGTH_SHORT).show();
				return;
			}
			editedBeacon.setHouseno(roomNoEdit.getText().toString());
			editedBeacon.setShop_id(shopId);

			// A brand-new beacon, with neither editing flag set, gets merchant_beacons_id "0".
			if (!isEdit && !isDeviceEdit) {
				editedBeacon.setMerchant_beacons_id("0");
			}

			editedBeacon.setAddress_note(addressNoteEdit.getText().toString());
			// The dialog is shown before branching, so the device-edit branch, which makes no
			// request, dismisses it right away.
			showProgressDialog("");
			if ("job".equals(source)) {
				submitJobBeacon();
			} else if (isDeviceEdit) {
				dismissProgressDialog();
				boolean changed = false;
				// equals is called on the edited values, so a null floor, building,
				// house number or note on the beacon throws here.
				if (!editedBeacon.getFloor().equals(originalBeacon.getFloor())) {
					changed = true;
				}
				// Location is compared with TextUtils.equals, which accepts null on either side.
				if (!TextUtils.equals(editedBeacon.getLocation(),
						originalBeacon.getLocation())) {
					changed = true;
				}
				if (!editedBeacon.getBuilding().equals(
						originalBeacon.getBuilding())) {
					changed = true;
				}
				if (!editedBeacon.getHouseno().equals(
						originalBeacon.getHouseno())) {
					changed = true;
				}
				if (!editedBeacon.getAddress_note().equals(
						originalBeacon.getAddress_note())) {
					changed = true;
				}

				if (changed) {
					// 将修改后的beacon及其位置返回给上一页面
					Intent data = new Intent();
					data.putExtra("position", position);
					data.putExtra("beacon", editedBeacon);
					// Returns result code 1000 with the position and the edited beacon, hides the
					// keyboard, then closes the screen.
					setResult(1000, data);
					hideKeyboard(roomNoEdit);
					finish();
				} else {
					showToast("您的信息没有发生任何变化，无法保存");
				}

			} else {
				validateBeacon();
			}

			break;
		case R.id.address:
			// Opens the map picker at the beacon's current coordinates; the picked point comes
			// back through onActivityResult.
			Intent intent = new Intent(this, BeaconMapActivity.class);
			intent.putExtra("lon", editedBeacon.getLng());
			intent.putExtra("lat", editedBeacon.getLat());
			intent.putExtra("source", "beacon");
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Copies every editable beacon field plus the shop id into a validation request, and
	 * EditBeaconValidCallback handles the reply.
	 */
	private void validateBeacon() {
		if (!requesting) {
			requesting = true;
			BeaconValidRequest request = new BeaconValidRequest(this);
			request.setAddress_note(editedBeacon.getAddress_note());
			request.setBeacons_code(editedBeacon.getBeacons_code());
			request.setBuilding(editedBeacon.getBuilding());
			request.setFloor(editedBeacon.getFloor());
			request.setHouseno(editedBeacon.getHouseno());
			request.setLat(editedBeacon.getLat());
			request.setLng(editedBeacon.getLng());
			request.setLocation(editedBeacon.getLocation());
			request.setShop_id(editedBeacon.getShop_id());
			request.doRequest(new EditBeaconValidCallback(this));
		}
	}

	/**
	 * Unlike validation, this request sends jobId and the merchant beacon id instead of the shop
	 * id; a null or empty merchant beacon id is sent as "0".
	 */
	final void submitJobBeacon() {
		if (!requesting) {
			requesting = true;
			JobBeaconSaveRequest request = new JobBeaconSaveRequest(context);
			request.setAddress_note(editedBeacon.getAddress_note());
			request.setBeacons_code(editedBeacon.getBeacons_code());
			request.setBuilding(editedBeacon.getBuilding());
			request.setFloor(editedBeacon.getFloor());
			request.setHouseno(editedBeacon.getHouseno());
			request.setLat(editedBeacon.getLat());
			request.setLng(editedBeacon.getLng());
			request.setLocation(editedBeacon.getLocation());
			request.setJob_id(jobId);
			String merchantBeaconsId = editedBeacon.getMerchant_beacons_id();
			request.setMerchant_beacon_id(TextUtils.isEmpty(merchantBeaconsId) ? "0"
					: merchantBeaconsId);
			request.doRequest(new JobBeaconSaveCallback(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 地图选点返回的地址和经纬度
		if (resultCode == 2004) {
			String address = data.getStringExtra("address");
			String lon = data.getStringExtra("lon");
			String lat = data.getStringExtra("lat");
			editedBeacon.setLocation(address);
			editedBeacon.setLat(lat);
			editedBeacon.setLng(lon);
			addressText.setText(editedBeacon.getLocation());
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
