/*
 * Drives three wheels in the given view, for year, month and day, to choose a date between
 * START_YEAR and END_YEAR. initBirthdayPicker must run before getTime, because it finds and fills
 * the wheels. Any change on the year or month wheel rebuilds the day wheel for that month's
 * length. getTime turns the three wheel positions back into a yyyy-MM-dd string.
 */
package dd.leyi.member.timehandler;

import android.content.Context;
import android.view.View;

import com.alnolia.wheel.widget.OnWheelChangedListener;
import com.alnolia.wheel.widget.WheelUtils;
import com.alnolia.wheel.widget.WheelView;
import com.alnolia.wheel.widget.adapters.AbstractWheelTextAdapter;

import dd.leyi.member.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/** 出生日期选择: year, month and day wheels of item_odertimehanlder. */
public class WheelMain {

	/**
	 * The bounds are static and shared by every instance. A year index is an offset from
	 * START_YEAR, so set the bounds before initBirthdayPicker; changing them afterwards changes
	 * which year an existing index means.
	 */
	private static int START_YEAR = 1950, END_YEAR = 2100;
	public int screenheight;
	private final View view;
	private WheelView wvYear, wvMonth, wvDay;

	public WheelMain(View view) {
		this.view = view;
	}

	public static void setSTART_YEAR(int year) {
		START_YEAR = year;
	}

	public static void setEND_YEAR(int year) {
		END_YEAR = year;
	}

	/** month counts from 0, as Calendar.MONTH does. */
	public void initBirthdayPicker(int year, int month, int day) {
		// With the default bounds, 1990 becomes index 1990 - 1950 = 40.
		wvYear = wheel(R.id.year, START_YEAR, END_YEAR, "年", year - START_YEAR);
		// The month is 0-based like the wheel index, so 0 shows 1月.
		wvMonth = wheel(R.id.month, 1, 12, "月", month);
		// Built after the year and month wheels, because daysOfMonth reads both; day 15 becomes
		// index 14.
		wvDay = wheel(R.id.day, 1, daysOfMonth(), "日", day - 1);
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// One listener serves both wheels and only rebuilds the day wheel, keeping the
				// current day index where it still exists.
				setDays(wvDay.getCurrentItem());
			}
		};
		wvYear.addChangingListener(listener);
		wvMonth.addChangingListener(listener);
	}

	/** The chosen date as yyyy-MM-dd. */
	public String getTime() {
		// Adds the offsets back: indices 40, 1 and 27 give 1990-02-28. Locale.US keeps the digits
		// ASCII.
		return String.format(Locale.US, "%d-%02d-%02d", START_YEAR + wvYear.getCurrentItem(),
				wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
	}

	private WheelView wheel(int id, int min, int max, String unit, int current) {
		WheelView wheel = (WheelView) view.findViewById(id);
		WheelUtils.initWheelView(wheel);
		wheel.setViewAdapter(new NumberAdapter(view.getContext(), min, max, unit));
		wheel.setCurrentItem(current);
		return wheel;
	}

	/** The number of days of the chosen month (leap years included). */
	private int daysOfMonth() {
		// GregorianCalendar takes a 0-based month, which matches the month index. getActualMaximum
		// returns 29 for February 2000 and 28 for February 2100.
		return new GregorianCalendar(START_YEAR + wvYear.getCurrentItem(), wvMonth.getCurrentItem(), 1)
				.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** Fills the day wheel with the days of the chosen month, keeping dayIndex where it exists. */
	private void setDays(int dayIndex) {
		int days = daysOfMonth();
		wvDay.setViewAdapter(new NumberAdapter(view.getContext(), 1, days, "日"));
		// Clamps to the month's last day: index 30 (the 31st) moving into a 30-day month becomes
		// 29, and into February 1990 becomes 27.
		wvDay.setCurrentItem(Math.min(dayIndex, days - 1));
	}

	private static class NumberAdapter extends AbstractWheelTextAdapter {
		private final int min, max;
		private final String unit;

		NumberAdapter(Context context, int min, int max, String unit) {
			super(context, R.layout.text_layout, R.id.textView1);
			this.min = min;
			this.max = max;
			this.unit = unit;
		}

		@Override
		public int getItemsCount() {
			// The range is inclusive, so 1 to 12 gives 12 items.
			return max - min + 1;
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Index 0 shows the minimum with its unit, for example 1950年.
			return (min + index) + unit;
		}
	}
}
