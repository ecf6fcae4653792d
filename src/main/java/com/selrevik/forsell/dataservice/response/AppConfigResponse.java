package com.selrevik.forsell.dataservice.response;

import android.content.SharedPreferences;

import com.selrevik.forsell.dataservice.entity.Category;
import com.selrevik.forsell.utils.JsonUtils;

import j.a_2;

import java.util.List;
import java.util.Map;

/**
 * Application configuration; the whole data object is kept as JSON under "prefs_str_configs".
 */
public class AppConfigResponse extends BaseResponse {

	private AppconfigData data;

	/**
	 * Each field holds one config group; a group the server omits stays null, so callers check
	 * before use.
	 */
	public static class AppconfigData {

		@a_2 private Map<String, String> download_merchant;
		@a_2 private Map<String, String> download_m;
		@a_2 private MerchantConfig merchant;
		@a_2 private ContractConfig contract;
		@a_2 private ShopConfig shop;
		@a_2 private JobConfig job;
		public MerchantConfig getMerchant() {
			return merchant;
		}
		public ContractConfig getContract() {
			return contract;
		}
		public ShopConfig getShop() {
			return shop;
		}
		public Map<String, String> getDownload_merchant() {
			return download_merchant;
		}
		public Map<String, String> getDownload_m() {
			return download_m;
		}
		public JobConfig getJob() {
			return job;
		}
	}

	/**
	 * Job list settings, split into the apply list and the operate list.
	 */
	public static class JobConfig {
		@a_2 private ApplyJobListConfig apply_job_list;
		@a_2 private OperateJobListConfig operate_job_list;

		public ApplyJobListConfig getApply_job_list() {
			return apply_job_list;
		}

		public OperateJobListConfig getOperate_job_list() {
			return operate_job_list;
		}

		
	}

	/**
	 * Filter and sort choices for the apply job list; each sort entry is one map of strings.
	 */
	public static class ApplyJobListConfig {
		@a_2 private ApplyJobListFilter filter_list;
		@a_2 private List<Map<String, String>> sort_list;
		public ApplyJobListFilter getFilter_list() {
			return filter_list;
		}
		public List<Map<String, String>> getSort_list() {
			return sort_list;
		}

		
	}

	/**
	 * Filter, sort and operate choices for the operate job list.
	 */
	public static class OperateJobListConfig {
		@a_2 private OperateJobListFilter filter_list;
		@a_2 private List<Map<String, String>> sort_list;
		@a_2 private List<Map<String, String>> operate_list;

		public OperateJobListFilter getFilter_list() {
			return filter_list;
		}

		public List<Map<String, String>> getSort_list() {
			return sort_list;
		}

		public List<Map<String, String>> getOperate_list() {
			return operate_list;
		}
	}

	/**
	 * Filter lists for the apply job list; each entry is one option as a string map.
	 */
	public static class ApplyJobListFilter {
		@a_2 private List<Map<String, String>> audit_status_list;
		@a_2 private List<Map<String, String>> job_type_list;
		@a_2 private List<Map<String, String>> job_operate_status_list;
		public List<Map<String, String>> getAudit_status_list() {
			return audit_status_list;
		}
		public List<Map<String, String>> getJob_type_list() {
			return job_type_list;
		}
		public List<Map<String, String>> getJob_operate_status_list() {
			return job_operate_status_list;
		}
		
	}

	/**
	 * Filter lists for the operate job list; it has no audit status list, unlike
	 * ApplyJobListFilter.
	 */
	public static class OperateJobListFilter {
		@a_2 private List<Map<String, String>> job_type_list;
		@a_2 private List<Map<String, String>> job_operate_status_list;
		public List<Map<String, String>> getJob_type_list() {
			return job_type_list;
		}
		public List<Map<String, String>> getJob_operate_status_list() {
			return job_operate_status_list;
		}


		
	}

	/**
	 * Shop settings: categories, filters keyed by filter name, sort options and operations.
	 */
	public static class ShopConfig {
		@a_2 private List<Category> shop_category_list;
		@a_2 private Map<String, List<Map<String, String>>> shop_list_filter;
		@a_2 private List<Map<String, String>> shop_list_sort;
		@a_2 private List<Map<String, String>> shop_list_operate;
		public Map<String, List<Map<String, String>>> getShop_list_filter() {
			return shop_list_filter;
		}
		public List<Map<String, String>> getShop_list_sort() {
			return shop_list_sort;
		}
		public List<Map<String, String>> getShop_list_operate() {
			return shop_list_operate;
		}
		public List<Category> getShop_category_list() {
			return shop_category_list;
		}
		
	}

	/**
	 * Contract settings; the max values stay strings, so callers parse them and handle null or
	 * non-numeric text.
	 */
	public static class ContractConfig {
		@a_2 private List<Map<String, String>> openration;
		@a_2 private List<Map<String, String>> contracttype;
		@a_2 private List<Map<String, String>> contractservicetype;
		@a_2 private List<Map<String, String>> contractselectoption;
		@a_2 private List<Map<String, String>> paymentway;
		@a_2 private List<Map<String, String>> cashiertype;
		@a_2 private List<Map<String, String>> sort;
		@a_2 private List<Map<String, String>> bank;
		/**
		 * These limits are strings as received; nothing here checks that they are numbers.
		 */
		@a_2 private String add_beacon_max;
		@a_2 private String add_contract_files_max;
		@a_2 private String add_idcard_files_max;
		@a_2 private String add_merchantidcard_files_max;
		@a_2 private String add_cashreceipt_files_max;
		public List<Map<String, String>> getContractselectoption() {
			return contractselectoption;
		}
		public List<Map<String, String>> getSort() {
			return sort;
		}
		public List<Map<String, String>> getPaymentway() {
			return paymentway;
		}
		public List<Map<String, String>> getBank() {
			return bank;
		}
		public String getAdd_beacon_max() {
			return add_beacon_max;
		}
		public String getAdd_contract_files_max() {
			return add_contract_files_max;
		}
		public String getAdd_idcard_files_max() {
			return add_idcard_files_max;
		}
		public String getAdd_merchantidcard_files_max() {
			return add_merchantidcard_files_max;
		}
		public String getAdd_cashreceipt_files_max() {
			return add_cashreceipt_files_max;
		}
		public List<Map<String, String>> getOpenration() {
			return openration;
		}
		public List<Map<String, String>> getContracttype() {
			return contracttype;
		}
		public List<Map<String, String>> getContractservicetype() {
			return contractservicetype;
		}
		public List<Map<String, String>> getCashiertype() {
			return cashiertype;
		}
		
	}

	/**
	 * Merchant option lists, one list per field; each option is a string map.
	 */
	public static class MerchantConfig {
		@a_2 private List<Map<String, String>> source;// "商户来源",
		@a_2 private List<Map<String, String>> intention;// "合作意向",
		@a_2 private List<Map<String, String>> compete;// "同业竞争",
		@a_2 private List<Map<String, String>> trade;// "业务范畴",
		@a_2 private List<Map<String, String>> cooperation_status;// "合作状态",
		@a_2 private List<Map<String, String>> mymerchant_sort;//我的商户排序
		@a_2 private List<Map<String, String>> public_sort;//公共商户排序
		@a_2 private List<Map<String, String>> papertype;//证件类型
		@a_2 private List<Map<String, String>> openration;//公司，个人
		@a_2 private List<Map<String, String>> scale;//公司规模
		@a_2 private List<Map<String, String>> action_type;//行为类型
		@a_2 private List<Map<String, String>> action_mode;//行为方式
		@a_2 private List<Map<String, String>> sign_type;//标注类型
		public List<Map<String, String>> getIntention() {
			return intention;
		}
		public List<Map<String, String>> getCompete() {
			return compete;
		}
		public List<Map<String, String>> getTrade() {
			return trade;
		}
		public List<Map<String, String>> getSource() {
			return source;
		}
		public List<Map<String, String>> getCooperation_status() {
			return cooperation_status;
		}
		public List<Map<String, String>> getMymerchant_sort() {
			return mymerchant_sort;
		}
		public List<Map<String, String>> getPublic_sort() {
			return public_sort;
		}
		public List<Map<String, String>> getPapertype() {
			return papertype;
		}
		public List<Map<String, String>> getOpenration() {
			return openration;
		}
		public List<Map<String, String>> getScale() {
			return scale;
		}
		public List<Map<String, String>> getAction_type() {
			return action_type;
		}
		public List<Map<String, String>> getAction_mode() {
			return action_mode;
		}
		public List<Map<String, String>> getSign_type() {
			return sign_type;
		}


	}

	public AppconfigData getConfigs() {
		return data;
	}

	/**
	 * A null data object leaves the saved configs unchanged instead of clearing them.
	 */
	@Override
	protected void saveData(final SharedPreferences.Editor editor) {
		super.saveData(editor);
		if (data != null) 
			editor.putString("prefs_str_configs", JsonUtils.toJson(data));		
	}
}
