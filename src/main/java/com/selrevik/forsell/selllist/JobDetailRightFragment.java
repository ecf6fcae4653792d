/*
 * Shows the shop side of a job, taken from the job's shop info: its names, masked mobile and
 * reception numbers, first category, business status, area, city and address. The job reaches
 * onCreateView through the arguments under "job", so a re-created fragment can still bind it. When
 * the job has no shop info, every view keeps its layout default.
 */
package com.selrevik.forsell.selllist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Category;
import com.selrevik.forsell.dataservice.entity.Job;
import com.selrevik.forsell.dataservice.entity.Shop;

import java.util.List;

public class JobDetailRightFragment extends Fragment {
	private View rootView;
	private Context context;
	private Job job;
	
	/**
	 * The job is stored in the arguments so the system's no-argument re-creation path can still
	 * find it.
	 */
	public JobDetailRightFragment(Context context, Job job) {
		this.context = context;
		this.job = job;
		Bundle arguments = new Bundle();
		arguments.putParcelable("job", job);
		setArguments(arguments);
	}

	/**
	 * The system re-creates the fragment through this one after a restart; onCreateView takes the
	 * job back from the arguments.
	 */
	public JobDetailRightFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_jobdetail_right, container, false);
		job = getArguments().getParcelable("job");
		bindJob(job);
		return rootView;
	}

	/**
	 * Expects a non-null job, since its shop info is read without a check; the views are looked up
	 * again on every call.
	 */
	public void bindJob(Job job) {
		Shop shop = job.getShop_info();
		if (shop != null) {
			TextView shopNameText = (TextView) rootView.findViewById(R.id.tv_vendorname);
			shopNameText.setText(shop.getShop_name());
			TextView shopSnameText = (TextView) rootView.findViewById(R.id.tv_vendorsname);
			shopSnameText.setText(shop.getShop_sname());
			TextView mobileText = (TextView) rootView.findViewById(R.id.tv_mobile);
			mobileText.setText(shop.getMobile_mask());
			TextView callText = (TextView) rootView.findViewById(R.id.tv_phone);
			callText.setText(shop.getReception_call_mask());
			TextView catText = (TextView) rootView.findViewById(R.id.tv_category);
			List<Category> catList = shop.getCatetory_info_list();
			StringBuilder tag = new StringBuilder();
			// Only the first category is shown, with its children joined by "/", for example
			// "Food(Noodles/Rice)"; an empty list leaves the layout default.
			if (catList != null && !catList.isEmpty()) {
				Category first = catList.get(0);
				List<Category> child = first.getChild_list();
				// A non-empty category list needs a non-null child list on its first entry.
				for (int i = 0; i < child.size(); i++) {
					tag.append(child.get(i).getV())
							.append("/");
				}
				// Drops the trailing "/" left by the loop; with no children the text ends up as
				// "Food()".
				if (tag.length() > 0) {
					tag.deleteCharAt(tag.length() - 1);
				}
				StringBuilder categoryText = new StringBuilder();
				categoryText.append(first.getV());
				categoryText.append("(")
						.append(tag.toString())
						.append(")");
				catText.setText(categoryText.toString());
			}
			// These fields are set whether or not a category was shown.
			TextView statusText = (TextView) rootView.findViewById(R.id.tv_bussiness_status);
			statusText.setText(shop.getBussiness_status_desc());
			TextView areaText = (TextView) rootView.findViewById(R.id.tv_area);
			areaText.setText(shop.getShop_area());
			TextView provinceText = (TextView) rootView.findViewById(R.id.tv_cityname);
			provinceText.setText(shop.getCity_name());
			TextView addrText = (TextView) rootView.findViewById(R.id.tv_address);
			addrText.setText(shop.getAddr());
		}
	}
}
