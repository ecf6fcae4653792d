/*
 * Applies picker results to CreatVendorActivity, choosing the field by msg.what. Most cases read
 * an "index" from the message data and look up a map in the matching list. That map's "v" entry is
 * shown on screen, and its "k" entry is written to both createRequest and merchant, so the request
 * and the merchant copy stay equal. The district case instead reads the four strings that
 * ConfirmClickListener puts in the bundle.
 */
package com.selrevik.forsell.vendor;

import android.os.Handler;
import android.os.Message;

class CreateVendorHandler extends Handler {
    final CreatVendorActivity activity;

    CreateVendorHandler(CreatVendorActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Bundle.getInt returns 0 when no "index" key exists, as in district messages, where the
        // value goes unused.
        int itemId = msg.getData().getInt("index");
        switch (msg.what) {
            case CreatVendorActivity.REQUEST_SOURCE://数据来源
                // The upper bound check drops an out-of-range pick; with three sources, an index
                // of 3 changes nothing.
                if (itemId < activity.sources.size()) {
                    final String label = activity.sources.get(itemId).get("v");
                    activity.sourceText.setText(label);
                    activity.createRequest.setSource(activity.sources.get(itemId).get("k"));
                    activity.merchant.setSource(activity.sources.get(itemId).get("k"));
                }
                break;

            case CreatVendorActivity.REQUEST_CATEGORY://商户品类
                if (itemId < activity.categories.size()) {
                    final String label = activity.categories.get(itemId).get("v");
                    activity.categoryText.setText(label);
                    activity.createRequest.setCategory(activity.categories.get(itemId).get("k"));
                    activity.merchant.setCategory(activity.categories.get(itemId).get("k"));
                }
                break;

            case CreatVendorActivity.REQUEST_PAPER_TYPE://证件类型
                if (itemId < activity.paperTypes.size()) {
                    final String value = activity.paperTypes.get(itemId).get("v");
                    activity.paperTypeText.setText(value);
                    // Choosing the ID-card type relabels the two inputs for a person's name and ID
                    // number. Every other type switches them to a legal representative and a
                    // general certificate number.
                    if ("身份证".equals(value)) {
                        activity.corporationLabel.setText("商户姓名");
                        activity.corporationEdit.setHint("请输入商户姓名");
                        activity.paperNoLabel.setText("身份证号");
                        activity.paperNoEdit.setHint("请输入身份证号");
                    } else {
                        activity.corporationLabel.setText("法人代表");
                        activity.corporationEdit.setHint("请输入法人代表");
                        activity.paperNoLabel.setText("证件号码");
                        activity.paperNoEdit.setHint("请输入证件号码");
                    }
                    activity.createRequest.setPapertype(activity.paperTypes.get(itemId).get("k"));
                    activity.merchant.setPapertype(activity.paperTypes.get(itemId).get("k"));
                }
                break;

            case CreatVendorActivity.REQUEST_DISTRICT://所在地区
                String cityId = msg.getData().getString("cityId");
                String cityName = msg.getData().getString("cityName");
                String provinceId = msg.getData().getString("provinceId");
                String provinceName = msg.getData().getString("provinceName");
                // Only the city name is displayed, while both province and city ids go to the
                // request and the merchant.
                activity.districtText.setText(cityName);
                activity.createRequest.setCity(cityId);
                activity.createRequest.setProvince(provinceId);
                activity.merchant.setCity(cityId);
                activity.merchant.setProvince(provinceId);
                break;

            case CreatVendorActivity.REQUEST_SCALE://商户规模
                if (itemId < activity.scales.size()) {
                    final String label = activity.scales.get(itemId).get("v");
                    activity.scaleText.setText(label);
                    activity.createRequest.setScale(activity.scales.get(itemId).get("k"));
                    activity.merchant.setScale(activity.scales.get(itemId).get("k"));
                }
                break;
        }
    }
}
