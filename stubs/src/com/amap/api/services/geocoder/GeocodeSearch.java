// Stands in for AMap's reverse geocoder (an outside server): answers with the address of the POI file's entry nearest the point.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiFile;

import java.io.IOException;

public class GeocodeSearch {
	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/** Looks up now and reports later on the main thread: 0 with the result (no address when the file is empty), or 27 (no connection) when the file can't be read. */
	public void getFromLocationAsyn(RegeocodeQuery query) {
		RegeocodeResult result = null;
		int rCode = 0;
		try {
			result = new RegeocodeResult(nearest(query.point.getLatitude(), query.point.getLongitude()));
		} catch (IOException e) {
			rCode = 27;
		}
		final RegeocodeResult r = result;
		final int code = rCode;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onRegeocodeSearched(r, code);
			}
		});
	}

	/** Nearest by flat distance, with longitude degrees shrunk by the cosine of the latitude. */
	private static RegeocodeAddress nearest(double lat, double lon) throws IOException {
		PoiFile best = null;
		double bestDistance = Double.MAX_VALUE;
		double scale = Math.cos(Math.toRadians(lat));
		for (PoiFile p : PoiFile.read()) {
			double dy = p.lat - lat;
			double dx = (p.lon - lon) * scale;
			if (dx * dx + dy * dy < bestDistance) {
				bestDistance = dx * dx + dy * dy;
				best = p;
			}
		}
		return best == null ? null : new RegeocodeAddress(best.address);
	}
}
