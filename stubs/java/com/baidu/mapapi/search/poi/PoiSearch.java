// Replacement of the Baidu search SDK's PoiSearch: city search by name over stubs/data/pois.json, results posted on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PoiSearch {

	private static final int PAGE = 10;

	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * The places of the city whose name holds the keyword; none there but some elsewhere is
	 * AMBIGUOUS_KEYWORD with those cities; none at all is RESULT_NOT_FOUND.
	 */
	public boolean searchInCity(PoiCitySearchOption option) {
		final PoiResult result = new PoiResult();
		List<PoiInfo> found = PoiData.named(option.city, option.keyword);
		Set<String> elsewhere = new LinkedHashSet<String>();
		if (found.isEmpty() && option.city != null) {
			for (PoiInfo p : PoiData.named(null, option.keyword)) {
				elsewhere.add(p.city);
			}
		}
		int from = option.pageNum * PAGE;
		if (from < found.size()) {
			result.allPoi = new ArrayList<PoiInfo>(found.subList(from, Math.min(from + PAGE, found.size())));
		} else if (elsewhere.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
			result.suggestCityList = new ArrayList<CityInfo>();
			for (String city : elsewhere) {
				CityInfo c = new CityInfo();
				c.city = city;
				result.suggestCityList.add(c);
			}
		}
		return new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.onGetPoiResult(result);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
