/*
 * Declares the calendar back-end endpoints for Retrofit, and each one returns an RxJava
 * Observable, so no request is sent until something subscribes. The two GET methods take a
 * complete address through @Url and return the raw response body as a String. All the other
 * methods are form-encoded POSTs whose paths have no leading slash, so Retrofit appends them to
 * the path of its base URL. Their bodies are parsed into HttpResult wrappers.
 */
package com.fenvolix.calendar.api;

import com.fenvolix.calendar.model.AllYearRestBean;
import com.fenvolix.calendar.model.AuspiciousBean;
import com.fenvolix.calendar.model.CalendarBean;
import com.fenvolix.calendar.model.ModernWritingBean;
import com.fenvolix.calendar.model.ScheduleBean;
import com.fenvolix.calendar.model.UserAllScheduleBeBean;
import com.fenvolix.calendar.model.YellowCalendarBean;
import com.fenvolix.common.base.HttpResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Api {

    /**
     * 获取15天天气
     *
     * @param url
     * @return
     */
    @GET()
    Observable<String> getFifteenDaysWeatherData(@Url() String url);

    /**
     * 获取天气
     *
     * @param url
     * @return
     */
    @GET()
    Observable<String> getWeatherData(@Url() String url);
    /**
     * 按年月获取日历信息
     *
     * @param yearMonth
     * @return
     */
    @FormUrlEncoded
    @POST("app/calendarDate/private/getMessageByYearMonth")
    Observable<HttpResult<CalendarBean>> getMessageByYearMonth(@Field("date") String yearMonth);

    /**
     * 获取现代文
     *
     * @param yearMonth
     * @return
     */
    @FormUrlEncoded
    @POST("app/calendarDate/private/getParaphraseBydate")
    Observable<HttpResult<ModernWritingBean>> getParaphraseByDate(@Field("date") String yearMonth);

    /**
     * 搜索宜忌
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/calendarDate/private/searchYiOrJi")
    Observable<HttpResult<AuspiciousBean>> searchYiOrJi(@FieldMap Map<String, String> keyword);

    /**
     * 获取老黄历
     *
     * @param day
     * @return
     */
    @FormUrlEncoded
    @POST("app/calendarDate/private/getMessageBydate")
    Observable<HttpResult<YellowCalendarBean>> getYellowCalendarData(@Field("date") String day);

    /**
     * 获取用户某天的日程列表
     *
     * @param day
     * @return
     */
    @FormUrlEncoded
    @POST("app/calendarDate/private/getOneDayUserScheduleList")
    Observable<HttpResult<ScheduleBean>> getOneDayUserScheduleList(@Field("userId") String userId, @Field("date") String day);
    
    /**
     * 获取放假安排
     *
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/calendarDate/private/getYearAllRest")
    Observable<HttpResult<AllYearRestBean>> getYearAllRest(@Field("year") String year);

    /**
     * 获取用户所有日程
     *
     */
    @FormUrlEncoded
    @POST("app/calendarDate/private/getUserAllSchedule")
    Observable<HttpResult<UserAllScheduleBeBean>> getUserAllSchedule(@Field("userId") String userId,@Field("scheduleDate") String scheduleDateStr);

    /**
     * 添加日程提醒
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/calendarDate/private/addSchedule")
    Observable<HttpResult<Object>> addSchedule(@FieldMap Map<String, String>  map);

}
