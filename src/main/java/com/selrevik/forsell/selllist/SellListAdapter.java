/*
 * Backs a ListView whose row layout, bound fields and click handlers all depend on one integer
 * mode fixed at construction. getItemView inflates one layout per mode. getView reuses a recycled
 * row through the ViewHolder kept in its tag, then binds the item at that position after casting
 * it to the entity type the mode expects: Merchant, Contract, Shop or Job. The ViewHolder resolves
 * each child view on first use and caches it, so only the views a mode touches are ever looked up.
 * Listeners built in getView receive the adapter itself plus the bound entity.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Category;
import com.selrevik.forsell.dataservice.entity.Contract;
import com.selrevik.forsell.dataservice.entity.Job;
import com.selrevik.forsell.dataservice.entity.Merchant;
import com.selrevik.forsell.dataservice.entity.Shop;
import com.selrevik.forsell.utils.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * @Description:根据 mode 显示商户、合同、门店、工单等列表的适配器
 *
 */
public class SellListAdapter extends BaseAdapter {
	
	/**
	 * This mode reuses the merchant row layout but gives its action view a fixed label and a
	 * contract creation listener. Its value is distinct from the literal modes 0, 1, 2, 3, 5, 6
	 * and 7 handled in the switches.
	 */
	public static final int MODE_MERCHANT_CREATE_CONTRACT = 1000;
	
	/**
	 * This mode shows shops in the select layout, and getView attaches no click listener to its
	 * rows.
	 */
	public static final int MODE_SELECT_SHOP = 1001;
	
	/**
	 * This is the backing list, read directly by getCount and getView. Edits show on screen once
	 * notifyDataSetChanged is called.
	 */
	public List<Object> items;
	
	/**
	 * Used to inflate rows, convert dp to px and load drawables.
	 */
	Context context;
	
	/**
	 * Every element of items must be the entity type this mode expects, or the casts in getView
	 * throw ClassCastException.
	 */
	int mode;
	
	Handler handler;
	
	public SellListAdapter(Context context,List<Object> items,int mode,Handler handler){
		// The caller's list is kept by reference, not copied, so later changes the caller makes to
		// it are what the adapter reads.
		this.items=items;
		this.context=context;
		this.mode=mode;
		this.handler=handler;
	}

	@Override
	public int getCount() {
		// Each element of items is exactly one row; this adapter adds no extra rows.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Like List.get, this throws IndexOutOfBoundsException for positions outside items.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever items are inserted or removed.
		return position;
	}

	// 只取时间中的日期部分，再判断是否是今天
	private boolean isBookedToday(String time){
		boolean result =false;
		// A null or empty time returns false without building a formatter.
		if(!TextUtils.isEmpty(time)){
			try{
				Date now = new Date(System.currentTimeMillis());
				// A formatter is built on each call with the device's default locale and time
				// zone, so "today" follows the device clock.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String currentTime = sdf.format(now);
				// With no space, split returns the whole string, so a bare date is still compared.
				// A leading space makes the first part empty, so the result is false.
				String[] array = time.split(" ");
				String bookedDate = array[0];
				// This is an exact string match, so a date written with other separators or
				// without zero padding never counts as today.
				result = currentTime.equals(bookedDate);
			}catch(Exception exception){
				
			}
			
		}
		return result;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout=null;
		ViewHolder holder=null;
		// A convertView was inflated by this adapter with the same mode, so its tag is always the
		// ViewHolder set here. Because rows are reused, each branch below must set every text,
		// color, visibility and drawable it changes, or values from a previous row would show
		// through.
		if(convertView==null){
			layout=getItemView();
			holder=new ViewHolder(layout);
			layout.setTag(holder);
		} else {
			layout=convertView;
			holder=(ViewHolder)convertView.getTag();
		}
		// Each case casts items.get(position) to the entity its mode lists.
		switch(mode){
		case 0:
			{
				Merchant merchant=(Merchant)items.get(position);
				holder.getShanghuName().setText(AppConfig.nullToEmpty(merchant.getMerchantname()));
				holder.getShanghuDetail().setText(AppConfig.nullToEmpty(merchant.getDrop()));
				TextView orderTime = holder.getShanghuOrderTime();
				orderTime.setText(AppConfig.nullToEmpty(merchant.getBooktime()));
				// Both colors are set explicitly, so a reused row never keeps the color of the
				// merchant it showed before.
				if(isBookedToday(merchant.getBooktime())){
					orderTime.setTextColor(0xffff8208);
				}else{
					orderTime.setTextColor(0xff333333);
				}
				LinearLayout layoutShanghuOrderTime = holder.getShanghuOrderLayout();
				// A null or empty booking time hides the whole booking row. That same case makes
				// isBookedToday false, so the color chosen above cannot be seen.
				if(TextUtils.isEmpty(merchant.getBooktime())){
					layoutShanghuOrderTime.setVisibility(View.GONE);
				}else{
					layoutShanghuOrderTime.setVisibility(View.VISIBLE);
				}
				
				
				holder.getShanghuStatus().setText(AppConfig.nullToEmpty(merchant.getContractstatus()));
				// A new listener is made on every bind so that it holds the merchant now shown,
				// not the one a reused row showed before.
				holder.getShanghuCaozuo().setOnClickListener(new MerchantOperateClickListener(this, merchant));
				break;
			}
		case 1:
			{
				Contract contract=(Contract)items.get(position);
				holder.getHetongShanghuName().setText(AppConfig.nullToEmpty(contract.getMerchant_name()));
				TextView tvHetongStatus =holder.getHetongStatus();
				tvHetongStatus.setText(AppConfig.nullToEmpty(contract.getExamine_name()));
				
				// The drawable is cleared in both other branches so a reused row from a flagged
				// contract loses its icon. The padding set below is left on reused rows, where it
				// has no effect while no compound drawable is shown.
				if(!TextUtils.isEmpty(contract.getExamine_status_flag())){
					if("3".equals(contract.getExamine_status_flag())){ //3代表的驳回
						tvHetongStatus.setCompoundDrawablePadding(AppConfig.dpToPx(context, 5));
						Drawable bohuiDrawable = context.getResources().getDrawable(R.drawable.bohui);
						tvHetongStatus.setCompoundDrawablesWithIntrinsicBounds(null, null,bohuiDrawable, null);
					}else{
						tvHetongStatus.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
					}
				}else{
					tvHetongStatus.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
				}
				
				holder.getHetongCreateTime().setText(AppConfig.nullToEmpty(contract.getCreate_time()));
				holder.getHetongExpireTime().setText(AppConfig.nullToEmpty(contract.getEnd_date()));
				holder.getHetongCaozuo().setOnClickListener(new ContractOperateListener(this, contract));
				break;
			}
		case 2:
			{
				Merchant merchant=(Merchant)items.get(position);
				holder.getGonghaiName().setText(AppConfig.nullToEmpty(merchant.getMerchantname()));
				holder.getGonghaiMobile().setText(AppConfig.nullToEmpty(merchant.getTel()));
				holder.getGonghaiStatus().setText(AppConfig.nullToEmpty(merchant.getContractstatus()));
				// The action view gets MerchantClickListener, not the MerchantOperateClickListener
				// used in mode 0.
				holder.getGonghaiCaozuo().setOnClickListener(new MerchantClickListener(this, merchant));
				break;
			}
		// This binds like mode 1 on the same layout. The difference is that the action view gets a
		// fixed label and passes the contract to ContractMessageClickListener.
		case 3:
			{
				Contract contract=(Contract)items.get(position);
				holder.getHetongShanghuName().setText(AppConfig.nullToEmpty(contract.getMerchant_name()));
				TextView tvHetongStatus =holder.getHetongStatus();
				tvHetongStatus.setText(AppConfig.nullToEmpty(contract.getExamine_name()));
				
				if(!TextUtils.isEmpty(contract.getExamine_status_flag())){
					if("3".equals(contract.getExamine_status_flag())){ //3代表的驳回
						tvHetongStatus.setCompoundDrawablePadding(AppConfig.dpToPx(context, 5));
						Drawable bohuiDrawable = context.getResources().getDrawable(R.drawable.bohui);
						tvHetongStatus.setCompoundDrawablesWithIntrinsicBounds(null, null,bohuiDrawable, null);
					}else{
						tvHetongStatus.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
					}
				}else{
					tvHetongStatus.setCompoundDrawablesWithIntrinsicBounds(null, null,null, null);
				}
				
				holder.getHetongCreateTime().setText(AppConfig.nullToEmpty(contract.getCreate_time()));
				holder.getHetongExpireTime().setText(AppConfig.nullToEmpty(contract.getEnd_date()));
				TextView textView = holder.getHetongCaozuo();
				// The label is set on every bind. Mode 1 never sets it, so there the layout's own
				// text stays.
				textView.setText("查看");
				textView.setOnClickListener(new ContractMessageClickListener(this, contract));
				break;
			}
		case 5:
			{
				Shop shop=(Shop)items.get(position);
				holder.getMendianShanghuName().setText(AppConfig.nullToEmpty(shop.getShop_name()));
				
				TextView tvMendianType= holder.getMendianType();
				// A null or empty category list, a null first entry or a failed cast all throw,
				// and the catch turns each of them into empty text.
				try{
					tvMendianType.setText(AppConfig.nullToEmpty(((Category) shop.getCatetory_info_list().get(0)).getV()));
				}catch(Exception exception){
					tvMendianType.setText("");
				}
								
				holder.getMendianAddress().setText(AppConfig.nullToEmpty(shop.getAddr()));
				holder.getMendianCaozuo().setOnClickListener(new MerchantOperateOptionClickListener(this, shop));
				break;
			}			
		case 6:
			{
				Job job=(Job)items.get(position);
				TextView addDeleteTag = holder.getShenqingAddDelete();
				// The tag is shown only for job_type "add" or "delete", each with its own label,
				// background and 5 dp padding on all sides. Any other value, null included, clears
				// the tag and hides it.
				if("add".equals(job.getJob_type())){
					addDeleteTag.setVisibility(View.VISIBLE);
					addDeleteTag.setText("新增");
					addDeleteTag.setBackgroundResource(R.drawable.current_bg);
					addDeleteTag.setPadding(AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5));
				}else if("delete".equals(job.getJob_type())){
					addDeleteTag.setVisibility(View.VISIBLE);
					addDeleteTag.setText("删除");
					addDeleteTag.setBackgroundResource(R.drawable.current_bg_red);
					addDeleteTag.setPadding(AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5));
				}else{
					addDeleteTag.setText("");
					addDeleteTag.setVisibility(View.GONE);
				}
				
				holder.getShenqingName().setText(AppConfig.nullToEmpty(job.getShop_name()));
				holder.getShenqingAd().setText(AppConfig.nullToEmpty(job.getAddr()));
				holder.getShenqingNum().setText(AppConfig.nullToEmpty(job.getApply_beacons_num()));
				holder.getShenqingStatus().setText(AppConfig.nullToEmpty(job.getAudit_status_desc()));
				// In this mode the whole row carries the click listener, rebuilt each bind with
				// the current job.
				layout.setOnClickListener(new JobApplyClickListener(this, job));
				break;
			}	
		// The tag logic is the same as mode 6. Here the status comes from getOperate_status_desc,
		// and only the action view, not the whole row, gets a listener.
		case 7:
			{
				Job job=(Job)items.get(position);
				TextView tvAddDelete = holder.getAnzhuangAddDelete();
				if("add".equals(job.getJob_type())){
					tvAddDelete.setVisibility(View.VISIBLE);
					tvAddDelete.setText("新增");
					tvAddDelete.setBackgroundResource(R.drawable.current_bg);
					tvAddDelete.setPadding(AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5));
				}else if("delete".equals(job.getJob_type())){
					tvAddDelete.setVisibility(View.VISIBLE);
					tvAddDelete.setText("删除");
					tvAddDelete.setBackgroundResource(R.drawable.current_bg_red);
					tvAddDelete.setPadding(AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5),AppConfig.dpToPx(context, 5));
				}else {
					tvAddDelete.setText("");
					tvAddDelete.setVisibility(View.GONE);
				}
				
				holder.getAnzhuangName().setText(AppConfig.nullToEmpty(job.getShop_name()));
				holder.getAnzhuangAd().setText(AppConfig.nullToEmpty(job.getAddr()));
				holder.getAnzhuangNum().setText(AppConfig.nullToEmpty(job.getApply_beacons_num()));
				holder.getAnzhuangStatus().setText(AppConfig.nullToEmpty(job.getOperate_status_desc()));
				holder.getAnzhuangCaozuo().setOnClickListener(new JobOperateOptionClickListener(this, job));
				break;
			}	

		// Merchant binding here matches mode 0, except the action view gets a fixed label and
		// MerchantContractClickListener.
		case MODE_MERCHANT_CREATE_CONTRACT:
			{
				Merchant merchant=(Merchant)items.get(position);
				holder.getShanghuName().setText(AppConfig.nullToEmpty(merchant.getMerchantname()));
				holder.getShanghuDetail().setText(AppConfig.nullToEmpty(merchant.getDrop()));
				TextView orderTime = holder.getShanghuOrderTime();
				orderTime.setText(AppConfig.nullToEmpty(merchant.getBooktime()));
				if(isBookedToday(merchant.getBooktime())){
					orderTime.setTextColor(0xffff8208);
				}else{
					orderTime.setTextColor(0xff333333);
				}
				
								
				LinearLayout layoutShanghuOrderTime = holder.getShanghuOrderLayout();
				if(TextUtils.isEmpty(merchant.getBooktime())){
					layoutShanghuOrderTime.setVisibility(View.GONE);
				}else{
					layoutShanghuOrderTime.setVisibility(View.VISIBLE);
				}
				
				
				holder.getShanghuStatus().setText(AppConfig.nullToEmpty(merchant.getContractstatus()));
				TextView tvCaozuo = holder.getShanghuCaozuo();
				tvCaozuo.setText("创建合同");
				tvCaozuo.setOnClickListener(new MerchantContractClickListener(this, merchant));
				break;
			}
		// Only text is bound in this mode; rows get no listener.
		case MODE_SELECT_SHOP:
			{
				Shop shop = (Shop)items.get(position);
				holder.getSelectMendianShanghuName().setText(AppConfig.nullToEmpty(shop.getShop_name()));
				// Unlike mode 5, the type text comes straight from getShop_category, not from the
				// first entry of the category info list.
				holder.getSelectMendianType().setText(AppConfig.nullToEmpty(shop.getShop_category()));
				holder.getSelectMendianAddress().setText(AppConfig.nullToEmpty(shop.getAddr()));
				holder.getSelectMendianNum().setText(AppConfig.nullToEmpty(shop.getInstall_count()));
				break;
			}
		default:
		
		}
		

		return layout;
	}
	
	/**
	 * Holds the child views of one row. Each getter calls findViewById on the row only while its
	 * field is null. An id missing from the current layout is looked up again on every call and
	 * still returns null.
	 */
	public class ViewHolder{
		private View view;
		private TextView hetongShanghuName;
		private TextView hetongStatus;
		private TextView hetongCreateTime;
		private TextView hetongExpireTime;
		private TextView hetongCaozuo;
		private TextView shanghuName;
		private TextView shanghuStatus;
		private TextView shanghuOrderTime;
		private TextView shanghuDetail;
		private TextView shanghuCaozuo;
		private LinearLayout shanghuOrderLayout;
		private TextView gonghaiName;
		private TextView gonghaiMobile;
		private TextView gonghaiStatus;
		private TextView gonghaiCaozuo;
		private TextView mendianShanghuName;
		private TextView mendianType;
		private TextView mendianAddress;
		private TextView mendianCaozuo;
		private TextView selectMendianShanghuName;
		private TextView selectMendianType;
		private TextView selectMendianAddress;
		private TextView selectMendianNum;
		private TextView shenqingName;
		private TextView shenqingAd;
		private TextView shenqingNum;
		private TextView shenqingStatus;
		private TextView shenqingAddDelete;
		private TextView anzhuangName;
		private TextView anzhuangAd;
		private TextView anzhuangNum;
		private TextView anzhuangStatus;
		private TextView anzhuangCaozuo;
		private TextView anzhuangAddDelete;
		/**
		 * Only the row root is kept; no child is resolved until its getter runs.
		 */
		private ViewHolder(View view){
			this.view=view;
		}
		
		private TextView getHetongShanghuName() {
			if(hetongShanghuName==null){
				hetongShanghuName=(TextView)view.findViewById(R.id.hetong_shanghuname);
			}
			return hetongShanghuName;
		}

		private TextView getHetongStatus() { 
			if(hetongStatus==null){
				hetongStatus=(TextView)view.findViewById(R.id.hetong_status);
			}
			return hetongStatus;
		}

		private TextView getHetongCreateTime() {
			if(hetongCreateTime==null){
				hetongCreateTime=(TextView)view.findViewById(R.id.hetong_createtime);
			}
			return hetongCreateTime;
		}

		private TextView getHetongExpireTime() {
			if(hetongExpireTime==null){
				hetongExpireTime=(TextView)view.findViewById(R.id.hetong_expiretime);
			}
			return hetongExpireTime;
		}

		private TextView getHetongCaozuo() {
			if(hetongCaozuo==null){
				hetongCaozuo=(TextView)view.findViewById(R.id.hetong_caozuo);
			}
			return hetongCaozuo;
		}

		private TextView getShanghuName() {
			if(shanghuName==null){
				shanghuName=(TextView)view.findViewById(R.id.shanghu_name);
			}
			return shanghuName;
		}

		private TextView getShanghuDetail() {
			if(shanghuDetail==null){
				shanghuDetail=(TextView)view.findViewById(R.id.shanghu_detail);
			}
			return shanghuDetail;
		}

		
		private TextView getShanghuOrderTime() {
			if(shanghuOrderTime==null){
				shanghuOrderTime=(TextView)view.findViewById(R.id.shanghu_ordertime);
			}
			return shanghuOrderTime;
		}
		
		private TextView getShanghuStatus() {
			if(shanghuStatus==null){
				shanghuStatus=(TextView)view.findViewById(R.id.shanghu_status);
			}
			return shanghuStatus;
		}

		private TextView getShanghuCaozuo() {
			if(shanghuCaozuo==null){
				shanghuCaozuo=(TextView)view.findViewById(R.id.shanghu_caozuo);
			}
			return shanghuCaozuo;
		}

		/**
		 * The cast needs this id to name a LinearLayout in the merchant layout; otherwise it
		 * throws ClassCastException on first use.
		 */
		private LinearLayout getShanghuOrderLayout() {
			if(shanghuOrderLayout==null){
				shanghuOrderLayout=(LinearLayout)view.findViewById(R.id.shanghuorderlayout);
			}
			return shanghuOrderLayout;
		}

		private TextView getGonghaiName() {
			if(gonghaiName==null){
				gonghaiName=(TextView)view.findViewById(R.id.gonghai_name);
			}
			return gonghaiName;
		}

		private TextView getGonghaiMobile() {
			if(gonghaiMobile==null){
				gonghaiMobile=(TextView)view.findViewById(R.id.gonghai_mobile);
			}
			return gonghaiMobile;
		}

		private TextView getGonghaiStatus() {
			if(gonghaiStatus==null){
				gonghaiStatus=(TextView)view.findViewById(R.id.gonghai_status);
			}
			return gonghaiStatus;
		}

		private TextView getGonghaiCaozuo() {
			if(gonghaiCaozuo==null){
				gonghaiCaozuo=(TextView)view.findViewById(R.id.gonghai_caozuo);
			}
			return gonghaiCaozuo;
		}
		
		private TextView getMendianShanghuName(){
			if(mendianShanghuName==null){
				mendianShanghuName=(TextView)view.findViewById(R.id.mendian_shanghuname);
			}
			return mendianShanghuName;
		}
		
		private TextView getMendianType(){
			if(mendianType==null){
				mendianType=(TextView)view.findViewById(R.id.mendian_type);
			}
			return mendianType;
		}
		
		private TextView getMendianAddress(){
			if(mendianAddress==null){
				mendianAddress=(TextView)view.findViewById(R.id.mendian_address);
			}
			return mendianAddress;
		}
		
		
		private TextView getMendianCaozuo(){
			if(mendianCaozuo==null){
				mendianCaozuo=(TextView)view.findViewById(R.id.mendian_caozuo);
			}
			return mendianCaozuo;
		}
		
		private TextView getSelectMendianShanghuName(){
			if(selectMendianShanghuName==null){
				selectMendianShanghuName=(TextView)view.findViewById(R.id.select_mendian_shanghuname);
			}
			return selectMendianShanghuName;
		}
		
		private TextView getSelectMendianType(){
			if(selectMendianType==null){
				selectMendianType=(TextView)view.findViewById(R.id.select_mendian_type);
			}
			return selectMendianType;
		}
		
		private TextView getSelectMendianAddress(){
			if(selectMendianAddress==null){
				selectMendianAddress=(TextView)view.findViewById(R.id.select_mendian_address);
			}
			return selectMendianAddress;
		}
		
		
		
		private TextView getSelectMendianNum() {
			if(selectMendianNum==null){
				selectMendianNum=(TextView)view.findViewById(R.id.select_mendian_num);
			}
			return selectMendianNum;
		}

		private TextView getShenqingName() {
			if(shenqingName==null){
				shenqingName=(TextView)view.findViewById(R.id.shenqing_name);
			}
			return shenqingName;
		}

		private TextView getShenqingAd() {
			if(shenqingAd==null){
				shenqingAd=(TextView)view.findViewById(R.id.shenqing_ad);
			}
			return shenqingAd;
		}

		private TextView getShenqingNum() {
			if(shenqingNum==null){
				shenqingNum=(TextView)view.findViewById(R.id.shenqing_num);
			}
			return shenqingNum;
		}

		private TextView getShenqingStatus() {
			if(shenqingStatus==null){
				shenqingStatus=(TextView)view.findViewById(R.id.shenqing_status);
			}
			return shenqingStatus;
		}
		
		private TextView getShenqingAddDelete() {
			if(shenqingAddDelete==null){
				shenqingAddDelete=(TextView)view.findViewById(R.id.shenqing_add_delete);
			}
			return shenqingAddDelete;
		}
		
		private TextView getAnzhuangAddDelete() {
			if(anzhuangAddDelete==null){
				anzhuangAddDelete=(TextView)view.findViewById(R.id.anzhuang_add_delete);
			}
			return anzhuangAddDelete;
		}

		private TextView getAnzhuangName() {
			if(anzhuangName==null){
				anzhuangName=(TextView)view.findViewById(R.id.anzhuang_name);
			}
			return anzhuangName;
		}

		private TextView getAnzhuangAd() {
			if(anzhuangAd==null){
				anzhuangAd=(TextView)view.findViewById(R.id.anzhuang_ad);
			}
			return anzhuangAd;
		}

		private TextView getAnzhuangNum() {
			if(anzhuangNum==null){
				anzhuangNum=(TextView)view.findViewById(R.id.anzhuang_num);
			}
			return anzhuangNum;
		}

		private TextView getAnzhuangStatus() {
			if(anzhuangStatus==null){
				anzhuangStatus=(TextView)view.findViewById(R.id.anzhuang_status);
			}
			return anzhuangStatus;
		}

		private TextView getAnzhuangCaozuo() {
			if(anzhuangCaozuo==null){
				anzhuangCaozuo=(TextView)view.findViewById(R.id.anzhuang_caozuo);
			}
			return anzhuangCaozuo;
		}

	}
	

	
	/**
	 * Rows are inflated with a null parent, so the root's XML layout parameters are not resolved
	 * against the ListView. getView wraps the result in a new ViewHolder.
	 */
	private View getItemView(){
		View layout=null;
		switch(mode){
		case 0:
			layout=(LinearLayout) View.inflate(context, R.layout.list_shanghu_item, null);
			break;
		case 1:
			layout=(LinearLayout)View.inflate(context, R.layout.list_hetong_item, null);
			break;
		case 2:
			layout=(LinearLayout)View.inflate(context, R.layout.list_gonghai_item, null);
			break;
		case 3:
			layout=(LinearLayout)View.inflate(context, R.layout.list_hetong_item, null); //复用 合同item
			break;
		case 5:
			layout=(LinearLayout)View.inflate(context, R.layout.list_mendian_item, null);
			break;
		case 6:
			// Modes 6 and 7 skip the LinearLayout cast, so their row roots can be any View type.
			layout=View.inflate(context, R.layout.list_shenqing_gongdan_item, null);
			break;	
		case 7:
			layout=View.inflate(context, R.layout.list_anzhuang_gongdan_item, null);
			break;	
		case MODE_MERCHANT_CREATE_CONTRACT: // 复用商户item
			layout=(LinearLayout)View.inflate(context, R.layout.list_shanghu_item, null);
			break;
		case MODE_SELECT_SHOP:
			layout=(LinearLayout)View.inflate(context, R.layout.list_select_mendian_item, null);
			break;
		}
		return layout;
	}
	



}
