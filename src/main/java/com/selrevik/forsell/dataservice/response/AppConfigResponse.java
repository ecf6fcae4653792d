/*
 * Models the application configuration reply as a tree of nested option groups for merchants,
 * contracts, shops and jobs, plus two download maps. Most leaves are lists of string-to-string
 * maps, and a few are plain strings. No getter computes anything: each returns the parsed object
 * as is, so any group the reply omits comes back null. On commit, saveData serializes the whole
 * tree to JSON under one preference key, and a later reader of that key finds the same nested
 * shape.
 */
package com.selrevik.forsell.dataservice.response;

import android.content.SharedPreferences;

import com.selrevik.forsell.dataservice.entity.Category;
import com.selrevik.forsell.utils.JsonUtils;

import com.google.gson.annotations.Expose;

import java.util.List;
import java.util.Map;

public class AppConfigResponse extends BaseResponse {

	/**
	 * Root of the tree. It is null if the reply had no data object, and then getConfigs returns
	 * null and saveData writes nothing.
	 */
	private AppconfigData data;

	public static class AppconfigData {

		@Expose private Map<String, String> download_merchant;
		@Expose private Map<String, String> download_m;
		@Expose private MerchantConfig merchant;
		@Expose private ContractConfig contract;
		@Expose private ShopConfig shop;
		@Expose private JobConfig job;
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
	 * Pairs the settings for two job lists: applied jobs and operated jobs. Each list has its own
	 * filter type and sort options.
	 */
	public static class JobConfig {
		@Expose private ApplyJobListConfig apply_job_list;
		@Expose private OperateJobListConfig operate_job_list;

		public ApplyJobListConfig getApply_job_list() {
			return apply_job_list;
		}

		public OperateJobListConfig getOperate_job_list() {
			return operate_job_list;
		}

		
	}

	/**
	 * Sort options sit directly here. The filter is a separate object with three option lists.
	 */
	public static class ApplyJobListConfig {
		@Expose private ApplyJobListFilter filter_list;
		@Expose private List<Map<String, String>> sort_list;
		public ApplyJobListFilter getFilter_list() {
			return filter_list;
		}
		public List<Map<String, String>> getSort_list() {
			return sort_list;
		}

		
	}

	/**
	 * Same shape as ApplyJobListConfig, plus operate_list. Its filter type has no audit status
	 * list.
	 */
	public static class OperateJobListConfig {
		@Expose private OperateJobListFilter filter_list;
		@Expose private List<Map<String, String>> sort_list;
		@Expose private List<Map<String, String>> operate_list;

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
	 * Three parallel option lists. Any of them is null when the reply leaves it out.
	 */
	public static class ApplyJobListFilter {
		@Expose private List<Map<String, String>> audit_status_list;
		@Expose private List<Map<String, String>> job_type_list;
		@Expose private List<Map<String, String>> job_operate_status_list;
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
	 * Matches ApplyJobListFilter minus the audit status list.
	 */
	public static class OperateJobListFilter {
		@Expose private List<Map<String, String>> job_type_list;
		@Expose private List<Map<String, String>> job_operate_status_list;
		public List<Map<String, String>> getJob_type_list() {
			return job_type_list;
		}
		public List<Map<String, String>> getJob_operate_status_list() {
			return job_operate_status_list;
		}


		
	}

	/**
	 * The shop filter is a map from a group key to that group's option list. The reply decides the
	 * filter groups, unlike the fixed filter fields of the job configs.
	 */
	public static class ShopConfig {
		/**
		 * The only list here typed with an entity class, Category, instead of raw string maps.
		 */
		@Expose private List<Category> shop_category_list;
		@Expose private Map<String, List<Map<String, String>>> shop_list_filter;
		@Expose private List<Map<String, String>> shop_list_sort;
		@Expose private List<Map<String, String>> shop_list_operate;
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
	 * Contract settings: eight option lists plus five upper limits.
	 */
	public static class ContractConfig {
		@Expose private List<Map<String, String>> openration;
		@Expose private List<Map<String, String>> contracttype;
		@Expose private List<Map<String, String>> contractservicetype;
		@Expose private List<Map<String, String>> contractselectoption;
		@Expose private List<Map<String, String>> paymentway;
		@Expose private List<Map<String, String>> cashiertype;
		@Expose private List<Map<String, String>> sort;
		@Expose private List<Map<String, String>> bank;
		/**
		 * The limits arrive as strings. Callers must parse them before any numeric comparison and
		 * must expect null when the reply omits one.
		 */
		@Expose private String add_beacon_max;
		@Expose private String add_contract_files_max;
		@Expose private String add_idcard_files_max;
		@Expose private String add_merchantidcard_files_max;
		@Expose private String add_cashreceipt_files_max;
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
	 * Merchant option lists. Each list is kept exactly as received, with no defaults or sorting
	 * applied here.
	 */
	public static class MerchantConfig {
		@Expose private List<Map<String, String>> source;// "商户来源",
		@Expose private List<Map<String, String>> intention;// "合作意向",
		@Expose private List<Map<String, String>> compete;// "同业竞争",
		@Expose private List<Map<String, String>> trade;// "业务范畴",
		@Expose private List<Map<String, String>> cooperation_status;// "合作状态",
		@Expose private List<Map<String, String>> mymerchant_sort;//我的商户排序
		@Expose private List<Map<String, String>> public_sort;//公共商户排序
		@Expose private List<Map<String, String>> papertype;//证件类型
		@Expose private List<Map<String, String>> openration;//公司，个人
		@Expose private List<Map<String, String>> scale;//公司规模
		@Expose private List<Map<String, String>> action_type;//行为类型
		@Expose private List<Map<String, String>> action_mode;//行为方式
		@Expose private List<Map<String, String>> sign_type;//标注类型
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

	/**
	 * Returns the parsed tree itself. A caller that changes its lists changes what a later commit
	 * on this same response would store.
	 */
	public AppconfigData getConfigs() {
		return data;
	}

	@Override
	protected void saveData(final SharedPreferences.Editor editor) {
		super.saveData(editor);
		// Overwrites any earlier value under the same key. When data is null, the previously
		// stored configuration is left untouched.
		if (data != null) 
			editor.putString("prefs_str_configs", JsonUtils.toJson(data));		
	}
}
