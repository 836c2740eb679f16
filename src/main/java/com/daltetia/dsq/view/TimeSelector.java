/*
 * Wraps a DatePickerDialog whose range and starting day come from three parsed date-time strings.
 * The constructor reads the hour and minute of initial once and appends them to every confirmed
 * date, so the user can change only the day.
 */
package com.daltetia.dsq.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date chooser between start and end (both "yyyy-M-d HH:mm"), opened at initial; reports the
 * choice as "yyyy-MM-dd HH:mm" with the time of initial.
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    private DatePickerDialog dialog;

    public TimeSelector(Context context, final ResultHandler resultHandler, String start, String initial, String end) {
        final Calendar now = parse(initial);
        final String time = String.format(Locale.US, " %02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so month index 2 is written as 03 and day 7
                // as 07, followed by the fixed time.
                resultHandler.handle(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth) + time);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(parse(start).getTimeInMillis());
        dialog.getDatePicker().setMaxDate(parse(end).getTimeInMillis());
    }

    private static Calendar parse(String s) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-M-d HH:mm", Locale.US).parse(s));
        } catch (ParseException e) {
            // On a parse failure c keeps the current moment from Calendar.getInstance, so a
            // malformed string quietly becomes now.
            e.printStackTrace();
        }
        return c;
    }

    public void show() {
        dialog.show();
    }
}
