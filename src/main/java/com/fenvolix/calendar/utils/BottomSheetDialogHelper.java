/*
 * Builds bottom-sheet picker dialogs on BaseBottomSheetDialog: a single-choice list, a three-level
 * area picker and several date and time pickers. Each factory creates a picker view and sets its
 * rows to 50 dp. It can preselect a start value parsed from a string, then wraps the view in a
 * fixed dialog. Results reach the caller through a listener in one of two ways. Either a right
 * button reports and then dismisses, or a dismiss listener reports whatever is selected when the
 * sheet closes. Several factories return null instead of a dialog, on empty input or after a
 * caught exception, so callers must check the result before showing it.
 */
package com.fenvolix.calendar.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenvolix.calendar.base.BaseBottomSheetDialog;
import com.fenvolix.calendar.listener.OnAreaSelectedListener;
import com.fenvolix.calendar.listener.OnGetResultListener;
import com.fenvolix.calendar.listener.OnSingleSelectListener;
import com.fenvolix.calendar.widget.picker.DateTimePickerView;
import com.fenvolix.calendar.widget.picker.Division;
import com.fenvolix.calendar.widget.picker.DivisionModel;
import com.fenvolix.calendar.widget.picker.DivisionPickerView;
import com.fenvolix.calendar.widget.picker.Divisions;
import com.fenvolix.calendar.widget.picker.PickerView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class BottomSheetDialogHelper {

    /**
     * Shows the caller's items through an adapter that reads the list on demand. The confirm
     * handler indexes the same list with the wheel's position, so the list must keep its size
     * while the dialog is open.
     */
    public static <T extends PickerView.PickerItem> BaseBottomSheetDialog getSinglePicker(Context context, String title, List<T> list, OnSingleSelectListener listener) {
        if (list == null || list.size() == 0) {
            return null;
        }
        PickerView view = new PickerView(context);
        view.setItemHeight(Utils.dp2px(context, 50));
        PickerView.Adapter adapter = new PickerView.Adapter<T>() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public T getItem(int position) {
                return list.get(position);
            }
        };
        view.setAdapter(adapter);

        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context)
                .setTitleText(title)
                .setView(view)
                .setFixed()
                .showRightTv()
                .showCancelTv();
        // Reads the wheel position at confirm time and reports that item's value and text before
        // dismissing. The left button dismisses without calling the listener.
        dialog.getRightTv().setOnClickListener(v -> {
            int position = view.getSelectedItemPosition();
            if (listener != null && list.size() > 0)
                listener.onSelect(list.get(position).getValue(), list.get(position).getText());
            dialog.dismiss();
        });
        dialog.getLeftTv().setOnClickListener(v -> {
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Variant driven by a title: the items come from getItemList, and it returns null when that
     * does. No buttons are added, so the result leaves only through the dismiss listener.
     */
    public static BaseBottomSheetDialog getSinglePicker(Context context, String title, String value, OnSingleSelectListener listener) {
        PickerView view = new PickerView(context);
        view.setItemHeight(Utils.dp2px(context, 50));
        List<? extends PickerView.PickerItem> list = getItemList(title);
        if (list == null) return null;
        view.setItems(list, item -> {
            Log.d("EliTest", "onItemSelected: " + item);
        });
        PickerView.Adapter adapter = new PickerView.Adapter<PickerView.PickerItem>() {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public PickerView.PickerItem getItem(int position) {
                return list.get(position);
            }
        };
        view.setAdapter(adapter);
        // An empty or null value keeps the picker's default row. A value that matches no item text
        // falls back to row 0 through findPosition.
        if (!TextUtils.isEmpty(value)) {
            view.setSelectedItemPosition(findPosition(list, value));
        }

        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context).setTitleText(title).setView(view).setFixed();
        // Runs on every dismissal, so closing the sheet in any way still reports the item that is
        // highlighted at that moment.
        dialog.setOnDismissListener(d -> {
            int position = view.getSelectedItemPosition();
            if (listener != null && list.size() > 0)
                listener.onSelect(list.get(position).getValue(), list.get(position).getText());
        });
        return dialog;
    }

    /**
     * Linear search on display text, not on value. For items with texts A, B and C, the value B
     * gives 1 and D gives 0. A miss therefore selects the first row, the same as a match on it.
     */
    private static int findPosition(List<? extends PickerView.PickerItem> list, String value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getText().equals(value)) return i;
        }
        return 0;
    }

    public static BaseBottomSheetDialog getAreaPicker(Context context, OnAreaSelectedListener listener) {
        List<DivisionModel> divisions = Divisions.get(context);

        DivisionPickerView view = new DivisionPickerView(context);
        view.setDivisions(divisions);

        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context)
                .setTitleText("选择地区")
                .setView(view)
                .setFixed().showRightTv()
                .showCancelTv();
        // The selection is treated as the innermost of three levels and needs two ancestors for
        // the getParent chain. The listener gets the grandparent, parent and own names, in that
        // order from outermost to innermost.
        dialog.getRightTv().setOnClickListener(v -> {
            Division selectedDivision = view.getSelectedDivision();
            if (listener != null)
                listener.onSelect(selectedDivision.getParent().getParent().getName(), selectedDivision.getParent().getName(), selectedDivision.getName());
            dialog.dismiss();
        });
        dialog.getLeftTv().setOnClickListener(v -> {
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Date picker in the view's default type, with only the year, month and day rows resized. Both
     * the start string and the result use the TimeUtils format chosen by a null pattern, so they
     * share one format.
     */
    public static BaseBottomSheetDialog getTimePicker(Context context, OnGetResultListener listener, String date) {
        try {

            DateTimePickerView pickerView = new DateTimePickerView(context);
            // Calendar months are zero-based, so 11 is December and the last selectable day is the
            // 31st of December 2099.
            pickerView.setEndDate(new GregorianCalendar(2099, 11, 31));
            pickerView.getYearPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getMonthPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getDayPickerView().setItemHeight(Utils.dp2px(context, 50));
            if (!TextUtils.isEmpty(date))
                pickerView.setSelectedDate(TimeUtils.getCalendarFromString(date, null));

            BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context)
                    .setTitleText("选择时间")
                    .setView(pickerView)
                    .setFixed()
                    .showRightTv().showCancelTv();
            dialog.getRightTv().setOnClickListener(v -> {
                Calendar calendar = pickerView.getSelectedDate();
                if (listener != null)
                    listener.onGetSuccess(TimeUtils.getStringFromTime(calendar, null));
                dialog.dismiss();
            });
            dialog.getLeftTv().setOnClickListener(v -> {
                dialog.dismiss();
            });
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Like the three-argument getTimePicker, but it adds hour and minute wheels with a one-minute
     * step. It uses yyyy-MM-dd HH:mm for both the incoming and the outgoing string.
     */
    public static BaseBottomSheetDialog getTimePickerAll(Context context, OnGetResultListener listener, String date) {
        try {

            DateTimePickerView pickerView = new DateTimePickerView(context);
            // This type enables the hour and minute columns in addition to the date, matching the
            // "yyyy-MM-dd HH:mm" format used below.
            pickerView.setType(DateTimePickerView.TYPE_YEAR_MONTH_DAY_HOUR_MINUTE);
            pickerView.setEndDate(new GregorianCalendar(2099, 11, 31));
            pickerView.setMinutesInterval(1);
            pickerView.getYearPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getMonthPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getDayPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getMinutePickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getHourPickerView().setItemHeight(Utils.dp2px(context, 50));
            if (!TextUtils.isEmpty(date))
                pickerView.setSelectedDate(TimeUtils.getCalendarFromString(date, "yyyy-MM-dd HH:mm"));

            BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context).setTitleText("选择时间").setView(pickerView).setFixed()
                    .showRightTv().showCancelTv();
            dialog.getRightTv().setOnClickListener(v -> {
                Calendar calendar = pickerView.getSelectedDate();
                if (listener != null)
                    listener.onGetSuccess(TimeUtils.getStringFromTime(calendar, "yyyy-MM-dd HH:mm"));
                dialog.dismiss();
            });
            dialog.getLeftTv().setOnClickListener(v -> {
                dialog.dismiss();
            });
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Differs from getTimePickerAll only in its upper bound, which is taken from the clock instead
     * of being fixed.
     */
    public static BaseBottomSheetDialog getDateTimePicker(Context context, OnGetResultListener listener, String date) {
        try {
            DateTimePickerView pickerView = new DateTimePickerView(context);
            pickerView.setType(DateTimePickerView.TYPE_YEAR_MONTH_DAY_HOUR_MINUTE);
            Calendar calendar = Calendar.getInstance();
            // Calendar.set on YEAR keeps month, day and time, so the bound is ten years from now.
            // On the 29th of February, when the target year is not a leap year, the default
            // lenient calendar rolls it to the 1st of March.
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 10);
            pickerView.setEndDate(calendar);
            pickerView.setMinutesInterval(1);
            pickerView.getYearPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getMonthPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getDayPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getMinutePickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getHourPickerView().setItemHeight(Utils.dp2px(context, 50));
            if (!TextUtils.isEmpty(date))
                pickerView.setSelectedDate(TimeUtils.getCalendarFromString(date, "yyyy-MM-dd HH:mm"));

            BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context).setTitleText("选择时间").setView(pickerView).setFixed()
                    .showRightTv().showCancelTv();
            dialog.getRightTv().setOnClickListener(v -> {
                Calendar selectedDate = pickerView.getSelectedDate();
                if (listener != null)
                    listener.onGetSuccess(TimeUtils.getStringFromTime(selectedDate, "yyyy-MM-dd HH:mm"));
                dialog.dismiss();
            });
            dialog.getLeftTv().setOnClickListener(v -> {
                dialog.dismiss();
            });
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Year-and-month picker whose end date is the moment of creation. No cancel button is added
     * and no right-button handler is attached here, so the result is delivered only from the
     * dismiss listener.
     */
    public static BaseBottomSheetDialog getYearMouthPicker(Context context, OnGetResultListener listener, String date) {
        try {

            DateTimePickerView pickerView = new DateTimePickerView(context);
            pickerView.setEndDate(Calendar.getInstance());
            pickerView.getYearPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getMonthPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getDayPickerView().setItemHeight(Utils.dp2px(context, 50));
            // Hidden after sizing, so the day wheel keeps its settings but takes no space. Its
            // value stays in the selected Calendar and is then dropped by the yyyy-MM format.
            pickerView.getDayPickerView().setVisibility(View.GONE);
            if (!TextUtils.isEmpty(date))
                pickerView.setSelectedDate(TimeUtils.getCalendarFromString(date, "yyyy-MM"));

            BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context)
                    .setTitleText("选择时间")
                    .setView(pickerView)
                    .setFixed()
                    .showRightTv();
            dialog.setOnDismissListener(d -> {
                Calendar calendar = pickerView.getSelectedDate();
                if (listener != null)
                    listener.onGetSuccess(TimeUtils.getStringFromTime(calendar, "yyyy-MM"));
            });

            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Hour-and-minute picker: it uses the date-plus-hour-minute type and hides the date column,
     * leaving two wheels. Input and output both use HH:mm, so no date part of the selected
     * Calendar is reported.
     */
    public static BaseBottomSheetDialog getHourMinutePicker(Context context, OnGetResultListener listener, String date) {
        try {
            DateTimePickerView pickerView = new DateTimePickerView(context);
            pickerView.setType(DateTimePickerView.TYPE_DATE_HOUR_MINUTE);
            pickerView.getDatePickerView().setVisibility(View.GONE);
            // The bound is read when the dialog is built, not when it is shown, so a dialog kept
            // for a while holds an older limit.
            pickerView.setEndDate(Calendar.getInstance());
            pickerView.setMinutesInterval(1);
            pickerView.getHourPickerView().setItemHeight(Utils.dp2px(context, 50));
            pickerView.getMinutePickerView().setItemHeight(Utils.dp2px(context, 50));

            if (!TextUtils.isEmpty(date))
                pickerView.setSelectedDate(TimeUtils.getCalendarFromString(date, "HH:mm"));

            BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context)
                    .setTitleText("选择时间")
                    .setView(pickerView).setFixed()
                    .showRightTv();
            dialog.setOnDismissListener(d -> {
                Calendar calendar = pickerView.getSelectedDate();
                if (listener != null)
                    listener.onGetSuccess(TimeUtils.getStringFromTime(calendar, "HH:mm"));
            });
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Full date-and-time wheels bounded by the caller's endDate, at the view's default minute
     * step. It has no try/catch, so an exception while building reaches the caller instead of
     * yielding null. The start string is parsed with the null-pattern default, but the result is
     * formatted as yyyy-MM-dd HH:mm, so the two formats can differ.
     */
    public static BaseBottomSheetDialog getTimePicker(Context context, OnGetResultListener listener, String date, Calendar endDate) {

        DateTimePickerView pickerView = new DateTimePickerView(context);
        pickerView.setType(DateTimePickerView.TYPE_YEAR_MONTH_DAY_HOUR_MINUTE);
        pickerView.setEndDate(endDate);
        pickerView.getYearPickerView().setItemHeight(Utils.dp2px(context, 50));
        pickerView.getMonthPickerView().setItemHeight(Utils.dp2px(context, 50));
        pickerView.getDayPickerView().setItemHeight(Utils.dp2px(context, 50));
        pickerView.getHourPickerView().setItemHeight(Utils.dp2px(context, 50));
        pickerView.getMinutePickerView().setItemHeight(Utils.dp2px(context, 50));
        if (!TextUtils.isEmpty(date))
            pickerView.setSelectedDate(TimeUtils.getCalendarFromString(date, null));

        BaseBottomSheetDialog dialog = new BaseBottomSheetDialog(context).setTitleText("选择时间").setView(pickerView).setFixed()
                .showRightTv();
        // There is no cancel button and no right-button handler, so every dismissal reports the
        // wheels' current date and time.
        dialog.setOnDismissListener(d -> {
            Calendar calendar = pickerView.getSelectedDate();
            if (listener != null)
                listener.onGetSuccess(TimeUtils.getStringFromTime(calendar, "yyyy-MM-dd HH:mm"));
        });

        return dialog;
    }

    // No title is mapped to an item list, so this always yields null
    private static List<? extends PickerView.PickerItem> getItemList(String title) {
        // Null and empty titles return before the switch, because switching on a null String
        // throws NullPointerException.
        if (TextUtils.isEmpty(title)) return null;
        switch (title) {
        }
        return null;
    }
}
