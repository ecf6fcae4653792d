/*
 * Shows the details of one contract, whose id is read from the launching intent's "contract_id"
 * extra. onCreate binds the text views and attaches four adapters, each wrapping a list that the
 * activity owns. loadData triggers loadDetail, which sends a ContractDetailsRequest and hands the
 * result to ContractActivityDetailCallback. showContract fills the text views and refills those
 * lists in place, so each adapter sees the new entries once it is notified.
 */
package com.selrevik.forsell.contract;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Beacon;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.request.ContractDetailsRequest;
import com.selrevik.forsell.view.FillScrollListView;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class ContractActivity extends BaseActivity {
    private String contractId;
    private TextView contractIdText;
    private TextView vendorNameText;
    private TextView effectiveTimeText;
    private TextView expirationTimeText;
    private MyGridView contractGrid;
    private ImageGridAdapter contractFileAdapter;
    /**
     * These four lists are the same objects the adapters in onCreate wrap, so they must be changed
     * in place (clear/addAll) and never reassigned, or the adapters would keep showing the old
     * list.
     */
    private List<String> contractFiles = new ArrayList<String>();
    private MyGridView userGrid;
    private ImageGridAdapter userFileAdapter;
    private List<String> idcardFiles = new ArrayList<String>();
    private MyGridView receiptGrid;
    private ImageGridAdapter receiptAdapter;
    private List<String> merchantIdcardFiles = new ArrayList<String>();
    private FillScrollListView beaconListView;
    private BeaconAdapter beaconAdapter;
    private List<Beacon> beacons = new ArrayList<Beacon>();

    private TextView collectionModeText;
    private TextView accountTypeText;
    private TextView accountBankText;
    private TextView accountNameText;
    private TextView bankNameText;
    private TextView subbankNameText;
    private TextView personNameText;
    private TextView personMobileText;
    private TextView personEmailText;
    private TextView personDepartmentText;
    private TextView invoiceIssuedText;
    private TextView sexText;
    private TextView landlineText;
    private TextView firstPersonNameText;
    private TextView createTimeText;
    private TextView contractTypeText;
    private TextView auditOpinionText;
    private TextView auditTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contractId = getIntent().getStringExtra("contract_id");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contractdetail);
        setTitleText("合同详情");
        contractIdText = (TextView) findViewById(R.id.contract_id);
        vendorNameText = (TextView) findViewById(R.id.vendor_name);
        effectiveTimeText = (TextView) findViewById(R.id.effective_time);
        expirationTimeText = (TextView) findViewById(R.id.expiration_time);
        contractGrid = (MyGridView) findViewById(R.id.contract_grid);
        // The adapter gets the contractFiles instance itself, which is why showContract only has
        // to refill that list and call notifyDataSetChanged.
        contractFileAdapter = new ImageGridAdapter(this, contractFiles);
        contractGrid.setAdapter(contractFileAdapter);

        userGrid = (MyGridView) findViewById(R.id.user_grid);
        userFileAdapter = new ImageGridAdapter(this, idcardFiles);
        userGrid.setAdapter(userFileAdapter);

        receiptGrid = (MyGridView) findViewById(R.id.receipt_grid);
        receiptAdapter = new ImageGridAdapter(this, merchantIdcardFiles);
        receiptGrid.setAdapter(receiptAdapter);

        beaconListView = (FillScrollListView) findViewById(R.id.beacon_listview);
        beaconAdapter = new BeaconAdapter(this, beacons);
        beaconListView.setAdapter(beaconAdapter);

        collectionModeText = (TextView) findViewById(R.id.collection_mode);
        accountTypeText = (TextView) findViewById(R.id.account_type);
        accountBankText = (TextView) findViewById(R.id.account_bank);
        accountNameText = (TextView) findViewById(R.id.account_name);
        bankNameText = (TextView) findViewById(R.id.bank_name);
        subbankNameText = (TextView) findViewById(R.id.subbank_name);
        personNameText = (TextView) findViewById(R.id.person_name);
        personMobileText = (TextView) findViewById(R.id.person_mobile);
        personEmailText = (TextView) findViewById(R.id.person_email);
        personDepartmentText = (TextView) findViewById(R.id.person_bumen);
        invoiceIssuedText = (TextView) findViewById(R.id.iskp);
        sexText = (TextView) findViewById(R.id.sex);
        landlineText = (TextView) findViewById(R.id.landline);
        firstPersonNameText = (TextView) findViewById(R.id.firstperson_name);
        createTimeText = (TextView) findViewById(R.id.creat_time);
        contractTypeText = (TextView) findViewById(R.id.contract_type);
        auditOpinionText = (TextView) findViewById(R.id.audit_opinion);
        auditTimeText = (TextView) findViewById(R.id.audit_time);
    }

    /**
     * A null contract leaves every view as it was. For each of the four lists, a null list on the
     * contract keeps the previous entries, while a non-null empty list clears the grid or list.
     */
    void showContract(Contract contract) {
        if (contract != null) {
            contractIdText.setText(contract.getContract_number());
            vendorNameText.setText(contract.getMerchant_brand());
            effectiveTimeText.setText(contract.getEffective_date());
            expirationTimeText.setText(contract.getEnd_date());
            collectionModeText.setText("1".equals(contract.getCash_way()) ? "代收" : "直付");
            collectionModeText.setText(contract.getCash_way_name());
            accountTypeText.setText(contract.getAccount_type_name());
            accountBankText.setText(contract.getAccount());
            accountNameText.setText(contract.getAccount_name());
            bankNameText.setText(contract.getOpening_bank_name());
            subbankNameText.setText(contract.getSub_opening_bank());
            personNameText.setText(contract.getContacter_name());
            personMobileText.setText(contract.getContacter_mobile());
            personEmailText.setText(contract.getContacter_email());
            personDepartmentText.setText(contract.getContacter_department());
            // Only the string "1" selects the first label. Any other value, including null, gives
            // the second, since "1".equals(null) is false.
            invoiceIssuedText.setText("1".equals(contract.getContacter_type()) ? "是" : "否");
            // Maps "1" and "2" to two different labels and any other value, including null or an
            // empty string, to the third. Calling equals on the literals keeps a null sex value
            // from throwing.
            sexText.setText("1".equals(contract.getContacter_sex()) ?
                  "男" : "2".equals(contract.getContacter_sex()) ?
                  "女" : "保密");
            landlineText.setText(contract.getContacter_telephone());
            firstPersonNameText.setText(contract.getCreater_name());
            createTimeText.setText(contract.getCreate_time());
            String status = contract.getExamine_name();
            contractTypeText.setText(status);
            auditOpinionText.setText(contract.getExamine_note());
            auditTimeText.setText(contract.getExamine_time());
            if (contract.getContract_files() != null) {
                // Clearing before addAll replaces rather than appends, so calling showContract
                // twice with the same contract does not duplicate grid entries.
                contractFiles.clear();
                contractFiles.addAll(contract.getContract_files());
                // Without this notify call the grid would keep drawing its old item count even
                // though the shared list has changed.
                contractFileAdapter.notifyDataSetChanged();
            }
            if (contract.getIdcard_files() != null) {
                idcardFiles.clear();
                idcardFiles.addAll(contract.getIdcard_files());
                userFileAdapter.notifyDataSetChanged();
            }
            if (contract.getMerchantidcard_files() != null) {
                merchantIdcardFiles.clear();
                merchantIdcardFiles.addAll(contract.getMerchantidcard_files());
                receiptAdapter.notifyDataSetChanged();
            }
            if (contract.getBeaconslist() != null) {
                beacons.clear();
                beacons.addAll(contract.getBeaconslist());
                beaconAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs the base class's loading first, then requests this contract's details. Every call sends
     * a fresh request, and showContract overwrites whatever the previous response filled in.
     */
    @Override
    public void loadData() {
        super.loadData();
        loadDetail();
    }

    /**
     * Only sends the details request for contractId; the response is handled by
     * ContractActivityDetailCallback.
     */
    private void loadDetail() {
        ContractDetailsRequest request = new ContractDetailsRequest(this);
        // contractId is whatever the intent carried. If the extra is missing it is null and is
        // passed to the request unchanged.
        request.setBase_contract_id(contractId);
        request.doRequest(new ContractActivityDetailCallback(this));
    }

    /**
     * Lists beacons as rows showing each beacon's code and location. The resource id 0 passed to
     * super is never used for inflating, because getView inflates its own row layout. The beacons
     * field refers to the same list that ArrayAdapter itself reads.
     */
    public class BeaconAdapter extends ArrayAdapter<Beacon> {
    	private List<Beacon> beacons;

    	public BeaconAdapter(Context context, List<Beacon> beacons) {
    		super(context, 0, beacons);
    		this.beacons = beacons;
    	}

    	@Override
    	public View getView(int position, View convertView, ViewGroup parent) {
    		// The cast holds because the only construction site passes the activity itself as the
    		// context.
    		Activity activity = (Activity) getContext();
    		// A recycled row is reused as is, and a layout is inflated only when none is supplied.
    		// Inflating with a null parent means the row's root layout parameters are not taken
    		// from the list.
    		if (convertView == null) {
	    		LayoutInflater inflater = activity.getLayoutInflater();
	    		convertView = inflater.inflate(R.layout.contractdetailbeacon_item, null);
	    	}
	    	// getItem reads from the list given to the constructor, which is the activity's
	    	// beacons list. That list is refilled by showContract.
	    	Beacon beacon = getItem(position);
    		// Both views are looked up again on every call, so a reused row always has its text
    		// overwritten for the current position.
    		TextView beaconName = (TextView) convertView.findViewById(R.id.beaconid);
    		beaconName.setText(beacon.getBeacons_code());
    		TextView address = (TextView) convertView.findViewById(R.id.address);
    		address.setText(beacon.getLocation());
	    	return convertView;
    	}
    }
}
