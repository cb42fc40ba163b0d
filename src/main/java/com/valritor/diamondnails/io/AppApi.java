/*
 * Declares the backend's REST calls for Retrofit, which turns each method into an HTTP request
 * against the base URL of the Retrofit instance that creates it. Each screen builds that instance
 * with AppUtils.createRetrofit and enqueues the returned Call with an ApiCallback. Gson-style
 * model classes in io.model carry the request bodies and the parsed answers. Paths are relative,
 * so they must not start with a slash if the base URL has a path of its own.
 */
package com.valritor.diamondnails.io;

import com.valritor.diamondnails.io.model.AppResponse;
import com.valritor.diamondnails.io.model.Appointment;
import com.valritor.diamondnails.io.model.Authentication;
import com.valritor.diamondnails.io.model.Customer;
import com.valritor.diamondnails.io.model.Feedback;
import com.valritor.diamondnails.io.model.FirebaseToken;
import com.valritor.diamondnails.io.model.News;
import com.valritor.diamondnails.io.model.Service;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AppApi {
    /**
     * Sent as form fields rather than JSON. A successful answer carries the token and customer
     * that LoginActivity stores as an account.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<Authentication> login(@Field("phone") String phone, @Field("password") String password);

    @GET("customers/me")
    Call<Customer> getCustomerInfo();

    /**
     * A single multipart part, built by CustomerInfoFragment under the field name "avatar". The
     * answer is the updated customer.
     */
    @Multipart
    @POST("customers/me/avatar")
    Call<Customer> uploadAvatar(@Part MultipartBody.Part avatar);

    /**
     * Returns one page, with paging data alongside the models. The page number goes in the query
     * string.
     */
    @GET("news")
    Call<AppResponse<News>> getNews(@Query("page") int page);

    @GET("news/{id}")
    Call<News> getNewsDetail(@Path("id") long id);

    @POST("feedbacks")
    Call<Feedback> sendFeedback(@Body Feedback feedback);

    @GET("appointments/{id}")
    Call<Appointment> getAppointmentDetail(@Path("id") long id);

    /**
     * serviceIds is a list, so Retrofit repeats the serviceIds form field once per element.
     * AddBookingActivity sends planDate as its date, a space and the chosen time.
     */
    @FormUrlEncoded
    @POST("appointments")
    Call<Appointment> addBooking(@Field("planDate") String planDate, @Field("serviceIds") List<Long> serviceIds,
                                 @Field("note") String note, @Field("voucherCode") String voucherCode);

    @POST("appointments/{id}/cancel")
    Call<Appointment> cancelBooking(@Path("id") long id);

    @GET("services")
    Call<List<Service>> getServices();

    /**
     * Answers with the time strings that are free on the given date. AddBookingActivity splits
     * them by comparing each one with "12:00".
     */
    @GET("booking-blocks")
    Call<List<String>> getBookingBlocks(@Query("date") String date);

    @POST("firebase-tokens")
    Call<FirebaseToken> registerTokenToServer(@Body FirebaseToken token);
}
