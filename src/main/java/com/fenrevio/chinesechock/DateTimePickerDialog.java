/*
 * Shows three number pickers: a day offset from the start date (0 to 6, labelled "MM.dd EEEE"), an
 * hour and a minute. On 确定, it builds the chosen moment from those values and passes its
 * milliseconds to the listener. Hour and minute start at the given time, and the day starts at
 * offset 0. setOnDateTimeSetListener must be called before the user confirms, because onClick
 * calls the listener without a null check.
 */
package com.fenrevio.chinesechock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.fenrevio.car.R;

import java.util.Calendar;

/**
 * 日期时间选择框: 日期 (从起始日起七天, 显示为 "MM.dd EEEE"), 小时和分钟三个选择器,
 * 点确定时把选中的时间 (毫秒) 交给监听器.
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
	private final Calendar mDate = Calendar.getInstance();
	private final NumberPicker mDateSpinner, mHourSpinner, mMinuteSpinner;
	private OnDateTimeSetListener mOnDateTimeSetListener;

	public interface OnDateTimeSetListener {
		void OnDateTimeSet(AlertDialog dialog, long date);
	}

	public DateTimePickerDialog(Context context, long date) {
		super(context);
		mDate.setTimeInMillis(date);
		View view = LayoutInflater.from(context).inflate(R.layout.datedialog, null);
		String[] days = new String[7];
		// The labels are built on a copy, so mDate stays the start date that onClick adds the
		// picked offset to.
		Calendar cal = (Calendar) mDate.clone();
		for (int i = 0; i < days.length; i++) {
			days[i] = (String) DateFormat.format("MM.dd EEEE", cal);
			cal.add(Calendar.DAY_OF_YEAR, 1);
		}
		// Index i means i days after the start date, and the labels array supplies its text.
		mDateSpinner = picker(view, R.id.np_date, days.length - 1, 0);
		mDateSpinner.setDisplayedValues(days);
		mHourSpinner = picker(view, R.id.np_hour, 23, mDate.get(Calendar.HOUR_OF_DAY));
		mMinuteSpinner = picker(view, R.id.np_minute, 59, mDate.get(Calendar.MINUTE));
		setView(view);
		setTitle("选择预约时间");
		setButton(BUTTON_POSITIVE, "确定", this);
		// With no listener, this button only closes the dialog.
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}

	private static NumberPicker picker(View view, int id, int max, int value) {
		NumberPicker picker = (NumberPicker) view.findViewById(id);
		picker.setMinValue(0);
		picker.setMaxValue(max);
		picker.setValue(value);
		return picker;
	}

	public void setOnDateTimeSetListener(OnDateTimeSetListener listener) {
		mOnDateTimeSetListener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Calendar cal = (Calendar) mDate.clone();
		// The day is added before hour and minute are set, so picking index 2 with 9:15 gives
		// 09:15 two days after the start, whatever the start time was.
		cal.add(Calendar.DAY_OF_YEAR, mDateSpinner.getValue());
		cal.set(Calendar.HOUR_OF_DAY, mHourSpinner.getValue());
		cal.set(Calendar.MINUTE, mMinuteSpinner.getValue());
		// Only seconds are reset; the milliseconds carry over from the start time.
		cal.set(Calendar.SECOND, 0);
		mOnDateTimeSetListener.OnDateTimeSet(this, cal.getTimeInMillis());
	}
}
