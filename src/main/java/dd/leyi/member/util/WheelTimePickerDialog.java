/*
 * A full-screen dialog with three wheels picks today or tomorrow, an hour and a ten-minute mark,
 * and reports the chosen labels to an OnTimeSetListener. When the day or hour wheel stops
 * scrolling, the lists after it are rebuilt. For today the hours start with "现在" and run from the
 * current hour, and the minutes offered depend on the chosen hour. The confirm button turns the
 * day offset into a year and a 1-based month and passes them on with the labels.
 */
package dd.leyi.member.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alnolia.wheel.widget.OnWheelChangedListener;
import com.alnolia.wheel.widget.OnWheelScrollListener;
import com.alnolia.wheel.widget.WheelUtils;
import com.alnolia.wheel.widget.WheelView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

import dd.leyi.member.R;
import dd.leyi.member.adapter.TimeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

    //选择日期、小时、分钟的滚轮对话框
public class WheelTimePickerDialog extends Dialog{
	WheelView day;
	WheelView hourOfDay;
	WheelView minute;
	List<String> days=new ArrayList<String>();
	List<String> hourOfDays=new ArrayList<String>();
	List<String> minutes=new ArrayList<String>();
	
	TimeAdapter dayAdapter;
	TimeAdapter hourceAdapter;
	TimeAdapter minuAdapter;
	
	TextView tvTimeTitle;
	Context context;
	/**
	 * Static, so every dialog shares the one snapshot taken in onCreate, and the today lists are
	 * built from the time of creation, not the time of scrolling.
	 */
	static Calendar calendar;
	OnTimeSetListener mOnTimeSetListener;
	
	public WheelTimePickerDialog(Context context) {
		super(context,android.R.style.Theme);
		this.context=context;
	}
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(context,R.layout.dialog_wheel_time_picker, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(view);
		ViewUtils.inject(this, view);
		calendar = Calendar.getInstance();
    tvTimeTitle=(TextView) findViewById(R.id.time_title);
		 
		day=(WheelView) findViewById(R.id.day);
		hourOfDay=(WheelView) findViewById(R.id.hourOfDay);
		minute=(WheelView) findViewById(R.id.minute);
		
		WheelUtils.initWheelView(day);
		WheelUtils.initWheelView(hourOfDay);
		WheelUtils.initWheelView(minute);
		
		days.add("今天");
		days.add("明天");
		dayAdapter=new TimeAdapter(context, days);
		day.setViewAdapter(dayAdapter);
		
		 //滚动监听事件
		day.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// While a scroll is in progress the adapter is not told each passing item;
				// onScrollingFinished sets the final position instead.
				if (!isDayScrolling) {
					dayAdapter.setPosition(newValue);
				}
			}
		});
		         //滚动监听事件
		day.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				isDayScrolling = true;//设置正在滚动状态
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				isDayScrolling = false;//设置停止滚动
				dayAdapter.setPosition(wheel.getCurrentItem());
				hourOfDays.clear();
				// Item 1 is tomorrow, so all 24 hours are offered with the full 10 to 50 minute
				// list.
				if (wheel.getCurrentItem()==1) {
					for (int i = 0; i < 24; i++) {
						if (i<10) {
							hourOfDays.add("0"+i+"点");
						}else {
							hourOfDays.add(i+"点");
						}	
					}
					addAllMinus(5);

				}else {
				int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY时间控件用24小时制 
				
				int nowMinute = calendar.get(Calendar.MINUTE);//分钟  
				// At 50 minutes or later no ten-minute mark is left in the current hour, so the
				// list begins at the next hour. At 14:55 the hours are "现在", "15点" to "23点"; at
				// 23:50 only "现在" remains.
				if (nowMinute>=50) {
					hour_of_day=hour_of_day+1;
				}
				hourOfDays.clear();
				hourOfDays.add("现在");
				for (int i = 0; i < 24; i++) {
					if (i>=hour_of_day) {
						if (i<10) {
							hourOfDays.add("0"+i+"点");
						}else {
							hourOfDays.add(i+"点");
						}
					}
				}
				nowMinute = calendar.get(Calendar.MINUTE);
				// Code 6 falls to the last branch of addAllMinus, giving a single blank entry to
				// go with "现在".
				addAllMinus(6);
				}
				minuAdapter=new TimeAdapter(context, minutes);
				minute.setViewAdapter(minuAdapter);
				minute.setCurrentItem(0);
				
				hourceAdapter=new TimeAdapter(context, hourOfDays);
				hourOfDay.setViewAdapter(hourceAdapter);
				hourOfDay.setCurrentItem(0);
			}
		});
		
		int hour_of_day = calendar.get(Calendar.HOUR_OF_DAY);//HOUR_OF_DAY时间控件用24小时制 
		
		 int nowMinute = calendar.get(Calendar.MINUTE);//分钟  
		 if (nowMinute>=50) {
				hour_of_day=hour_of_day+1;
			}
		 hourOfDays.clear();
		 hourOfDays.add("现在");
			for (int i = 0; i < 24; i++) {
				if (i>=hour_of_day) {
					if (i<10) {
						hourOfDays.add("0"+i+"点");
					}else {
						hourOfDays.add(i+"点");
					}
				}
			}
			
		hourceAdapter=new TimeAdapter(context, hourOfDays);
		hourOfDay.setViewAdapter(hourceAdapter);
		hourOfDay.setCurrentItem(0);
		hourOfDay.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!isHourScrolling) {
					hourceAdapter.setPosition(newValue);
				}
				
			}
		});
			 //滚动监听事件
		hourOfDay.addScrollingListener(new OnWheelScrollListener() {
			
			@Override
			public void onScrollingStarted(WheelView wheel) {
				isHourScrolling = true;//设置正在滚动状态
			}
			
			@Override
			public void onScrollingFinished(WheelView wheel) {
				isHourScrolling = false;//设置停止滚动
				hourceAdapter.setPosition(wheel.getCurrentItem());
				if (day.getCurrentItem()==0) {
					if (wheel.getCurrentItem()==0) {
						addAllMinus(6);
					}else if (wheel.getCurrentItem()==1) {
						int minut = calendar.get(Calendar.MINUTE);
						// Item 1 is the first listed hour, so only marks after the current minute
						// remain. Minute 23 gives 5 - 2 = 3, so 30, 40 and 50; minute 45 gives 1,
						// so only 50. Minute 55 gives 0 and the full list, because the first hour
						// is then the next one.
						addAllMinus(5 - minut/10);
					}else {
						// Later hours, and every hour tomorrow, get the full list, since
						// addAllMinus treats 0 like 5.
						addAllMinus(0);
					  }
				}else {
					addAllMinus(0);
				}
				
				minuAdapter=new TimeAdapter(context, minutes);
				minute.setViewAdapter(minuAdapter);
				minute.setCurrentItem(0);
			}
		});
		
		// The hour wheel starts on "现在", so the minute wheel starts with the single blank entry.
		addAllMinus(6);
		minuAdapter=new TimeAdapter(context, minutes);
		minute.setViewAdapter(minuAdapter);
		minute.addChangingListener(new OnWheelChangedListener() {
			
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!isMinuScrolling) {
					minuAdapter.setPosition(newValue);
				}
				
			}
		});
			 //滚动监听事件
		minute.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				isMinuScrolling = true;//设置正在滚动状态
			}
			@Override
			public void onScrollingFinished(WheelView wheel) {
				isMinuScrolling = false;//设置停止滚动
				minuAdapter.setPosition(wheel.getCurrentItem());
			}
		});
		
	}
	
	public void setOnTimeSetListener(OnTimeSetListener onTimeSetListener){
		 this.mOnTimeSetListener=onTimeSetListener;
	}
	
	public interface OnTimeSetListener{
		public void onTimeSet(int year,int month,String day,String hour,String minute);
	}
	
	@OnClick(R.id.bt_positive)

	public void bt_positive(View view){
		
		if (mOnTimeSetListener!=null) {
			 int dayCurrentItem = day.getCurrentItem();
			 int hourOfDayCurrentItem = hourOfDay.getCurrentItem();
			 int minuteCurrentItem = minute.getCurrentItem();
			 // A local Calendar shadows the static one, and adding the day index makes tomorrow
			 // roll over into the next month or year.
			 Calendar calendar=Calendar.getInstance();
			 calendar.add(Calendar.DAY_OF_MONTH, dayCurrentItem);
			 int year = calendar.get(Calendar.YEAR);
			 int month = calendar.get(Calendar.MONTH);
			 int date = calendar.get(Calendar.DATE);//日期
			 
			 // Calendar.MONTH is zero-based, hence the +1. Day, hour and minute are passed as
			 // their display labels, such as "明天", "08点" and "30分".
			 mOnTimeSetListener.onTimeSet(year, month+1, days.get(dayCurrentItem), hourOfDays.get(hourOfDayCurrentItem), minutes.get(minuteCurrentItem));
		}
		
		dismiss();; 
	} 
	
	@OnClick(R.id.bt_negative)
	public void bt_negative(View view){
		dismiss();; 
	}
	
	boolean isDayScrolling=false;//day是否滚动
	boolean isHourScrolling=false;
	boolean isMinuScrolling=false;
	
	/**
	 * i is how many ten-minute marks to offer, counting back from 50: 1 gives "50分" and 4 gives 20
	 * to 50. 0 is treated like 5, and any other value leaves one blank entry.
	 */
	void addAllMinus(int i){
		minutes.clear();
		if (i==1) {
			minutes.add("50分");
		}else if (i==2) {
			minutes.add("40分");
			minutes.add("50分");
		}else if (i==3) {
			
			minutes.add("30分");
			minutes.add("40分");
			minutes.add("50分");
		}else if (i==4) {
			minutes.add("20分");
			minutes.add("30分");
			minutes.add("40分");
			minutes.add("50分");
			
		}else if (i==5||i==0) {
			minutes.add("10分");
			minutes.add("20分");
			minutes.add("30分");
			minutes.add("40分");
			minutes.add("50分");
			
		}else {
			minutes.clear();
			minutes.add(" ");

		}
	}
	
	/**
	 * tvTimeTitle is assigned only in onCreate, so this works only after the dialog has been
	 * created.
	 */
	public void setTimeTitle(String title){
		tvTimeTitle.setText(title);
	}
}
