/*
 * Shows the applicant side of a job: who applied, how many devices, when, its status, and either
 * the apply note and images or the install note and images. The hosting activity's intent extra
 * "category" picks between those two. The job travels in the fragment arguments, so onCreateView
 * can rebuild the views after the fragment is re-created. bindJob fills every view and can be
 * called again with a newer job. The grid's click listener gets this fragment, and openPhoto opens
 * PhotosActivity with the chosen url and the gathered paths.
 */
package com.selrevik.forsell.selllist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.contract.ImageAdapter;
import com.selrevik.forsell.dataservice.entity.Image;
import com.selrevik.forsell.dataservice.entity.Job;
import com.selrevik.forsell.image.photos.PhotosActivity;
import com.selrevik.forsell.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class JobDetailLeftFragment extends Fragment {
	// 申请人
	private TextView nameText;
	// 数量说明
	private TextView typeCountText;
	// 申请数量
	private TextView countText;
	// 时间
	private TextView timeText;
	// 状态
	private TextView statusText;
	// 备注
	private TextView reasonText;
	
	private MyGridView picGrid;
	/**
	 * Set only when category is "apply" or "install"; for any other category it keeps its earlier
	 * value, which is null on the first bind.
	 */
	private List<Image> applyImages;
	private View rootView;
	private Context context;
	private Job job;
	/**
	 * Non-empty image urls in grid order, handed to PhotosActivity; openPhoto casts it, so it has
	 * to stay an ArrayList.
	 */
	private List<String> imagePaths = new ArrayList<String>();
	/**
	 * The grid adapter's backing list; it is cleared and refilled instead of being replaced.
	 */
	List<Image> imageList = new ArrayList<Image>();
	
	/**
	 * The job is put in the arguments under "job", the key onCreateView reads it back from.
	 */
	public JobDetailLeftFragment(Context context, Job job) {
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
	public JobDetailLeftFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.layout_jobdetail_left, container, false);
		// The no-argument constructor leaves context null, so it is always taken from the hosting
		// activity here.
		context = getActivity();
		job = getArguments().getParcelable("job");
		bindJob(job);
		return rootView;
	}

	public void bindJob(Job job) {
		if (job == null)
			return;
		// The job type and category come from the activity's intent, not from the job passed in,
		// so a rebind with a reply job keeps the original type.
		Intent intent = ((Activity) context).getIntent();
		Job oriJob = (Job) intent.getParcelableExtra("job");
		String category = intent.getStringExtra("category");
		String jobType = oriJob.getJob_type();

		nameText = (TextView) rootView.findViewById(R.id.tv_name);
		typeCountText = (TextView) rootView.findViewById(R.id.tv_type_count);
		countText = (TextView) rootView.findViewById(R.id.tv_count);
		timeText = (TextView) rootView.findViewById(R.id.tv_time);
		statusText = (TextView) rootView.findViewById(R.id.tv_status);
		reasonText = (TextView) rootView.findViewById(R.id.tv_reason);
		picGrid = (MyGridView) rootView.findViewById(R.id.grid_pic);
		picGrid.setFocusable(false);
		
		nameText.setText(job.getApply_user_name());
		// Any job type other than "add" or "delete" keeps the layout's own label.
		if ("add".equals(jobType)) {
			typeCountText.setText("新增申请数量");
		} else if ("delete".equals(jobType)) {
			typeCountText.setText("删除设备数量");
		}
		countText.setText(job.getApply_beacons_num());
		timeText.setText(job.getCreate_time());
		statusText.setText(job.getOperate_status_desc());
		
		if ("apply".equals(category)) {
			reasonText.setText(job.getApply_note());
			applyImages = job.getApply_img_list();
		} else if ("install".equals(category)) {
			reasonText.setText(job.getExec_note());
			applyImages = job.getExec_img_list();
		}
		// bindJob runs for the intent's job and again for the detail reply, so both lists start
		// empty here.
		imageList.clear();
		imagePaths.clear();
		if (applyImages != null) {
			imageList.addAll(applyImages);
		}
		collectImagePaths(imageList);
		ImageAdapter adapter = new ImageAdapter(context,imageList);
		picGrid.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		picGrid.setOnItemClickListener(new JobDetailImageClickListener(this));
	}
	
	/**
	 * Empty image strings are skipped, so paths can be shorter than the grid: images [a, "", c]
	 * give paths [a, c].
	 */
	private void collectImagePaths(List<Image> imageList) {
		if (imageList == null) {
			return;
		}
		for (int i = 0; i < imageList.size(); i++) {
			Image image = imageList.get(i);
			if (!TextUtils.isEmpty(image.getImage())) {
				imagePaths.add(image.getImage());
			}
		}
	}
	
	/**
	 * An empty url shows a toast and opens nothing; context has to be a BaseActivity for that
	 * toast.
	 */
	void openPhoto(String selectUrl) {
		if (TextUtils.isEmpty(selectUrl)) {
			((BaseActivity) context).showToast("未找到大图");
			return;
		}
		Intent photoIntent = new Intent(context, PhotosActivity.class);
		photoIntent.putExtra("selecturl", selectUrl);
		photoIntent.putExtra("imgList", (ArrayList<String>) imagePaths);
		startActivity(photoIntent);
	}
}
