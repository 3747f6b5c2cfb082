/*
 * Declares the client's HTTP endpoints for Retrofit. Each method maps to one relative path, which
 * is resolved against the base URL of the Retrofit instance that implements the interface. Calling
 * a method only builds a Call: nothing is sent until execute or enqueue, and each Call runs once,
 * so a retry needs clone. GET methods take their inputs only from path placeholders. POST methods
 * send one @Body object with a fixed JSON Content-Type header. The converters on that Retrofit
 * instance decide how bodies and results, including plain String results, are converted.
 */
package ba.bhtelecom.portal.mobile.app.api;

import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReferenceAndPaidStatus;
import ba.bhtelecom.portal.mobile.app.model.ActivateEBill;
import ba.bhtelecom.portal.mobile.app.model.BasicCustomerInfo;
import ba.bhtelecom.portal.mobile.app.model.ChangePasswordReq;
import ba.bhtelecom.portal.mobile.app.model.ExeptionError;
import ba.bhtelecom.portal.mobile.app.model.ExtraBill;
import ba.bhtelecom.portal.mobile.app.model.ExtraBillByReference;
import ba.bhtelecom.portal.mobile.app.model.GDPR;
import ba.bhtelecom.portal.mobile.app.model.GenericBht;
import ba.bhtelecom.portal.mobile.app.model.MarketPlaceRow;
import ba.bhtelecom.portal.mobile.app.model.McommerceListingRow;
import ba.bhtelecom.portal.mobile.app.model.McommerceTopup;
import ba.bhtelecom.portal.mobile.app.model.MessageDetails;
import ba.bhtelecom.portal.mobile.app.model.MessagePreview;
import ba.bhtelecom.portal.mobile.app.model.OnlinePayBill;
import ba.bhtelecom.portal.mobile.app.model.OnlinePayVoucher;
import ba.bhtelecom.portal.mobile.app.model.OnlineTopup;
import ba.bhtelecom.portal.mobile.app.model.OnlineTopupListingRow;
import ba.bhtelecom.portal.mobile.app.model.OrderCustomer;
import ba.bhtelecom.portal.mobile.app.model.OrderPaymentStatus;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDeleteRow;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionDescription;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionOfferRow;
import ba.bhtelecom.portal.mobile.app.model.PackageSubscriptionRow;
import ba.bhtelecom.portal.mobile.app.model.RoamingCountries;
import ba.bhtelecom.portal.mobile.app.model.RoamingGroups;
import ba.bhtelecom.portal.mobile.app.model.SMSMessage;
import ba.bhtelecom.portal.mobile.app.model.SMSMessageRow;
import ba.bhtelecom.portal.mobile.app.model.SavedCard;
import ba.bhtelecom.portal.mobile.app.model.Subscription;
import ba.bhtelecom.portal.mobile.app.model.TranslationReq;
import ba.bhtelecom.portal.mobile.app.model.UpdateExtraBill;
import ba.bhtelecom.portal.mobile.app.model.UserExtraBills;
import ba.bhtelecom.portal.mobile.app.model.UserServices;
import ba.bhtelecom.portal.mobile.app.model.VoucherCategoriesRow;
import ba.bhtelecom.portal.mobile.app.model.VoucherProductsRow;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MobileApi {
  /**
   * Takes no argument, so the request consists of the fixed path alone.
   */
  @GET("getCustomer")
  Call<BasicCustomerInfo> getCustomer();

  @GET("getCustomerType")
  Call<String> getCustomerType();

  @GET("getUnseenMessageCount")
  Call<String> getUnseenMessageCount();

  @GET("getOnlineTopupListing")
  Call<List<OnlineTopupListingRow>> getOnlineTopupListing();

  @POST("postOnlineTopup")
  @Headers("Content-Type:application/json")
  Call<String> postOnlineTopup(@Body OnlineTopup topup);

  @GET("getPackageSubscription")
  Call<List<PackageSubscriptionRow>> getPackageSubscription();

  /**
   * The Java name differs from the route: callers use getTravelState, but the server is reached at
   * getPackageSubscriptionDescription.
   */
  @GET("getPackageSubscriptionDescription")
  Call<List<PackageSubscriptionDescription>> getTravelState();

  @GET("getPackageSubscriptionOffers")
  Call<List<PackageSubscriptionOfferRow>> getPackageSubscriptionOffers();

  @POST("postDeletePackageSubscription")
  @Headers("Content-Type:application/json")
  Call<String> postDeletePackageSubscription(@Body Subscription subscription);

  @GET("getDigitalVouchersCategories")
  Call<List<VoucherCategoriesRow>> getDigitalVoucherCategories();

  /**
   * The category text fills {category}. A null value makes Retrofit throw IllegalArgumentException
   * instead of sending a request.
   */
  @GET("getDigitalVouchersProductsById/{category}")
  Call<List<VoucherProductsRow>> getDigitalVouchersProductsById(@Path("category") String category);

  @GET("getDigitalVouchersProductsByIdAndRegion/{category},{region}")
  Call<List<VoucherProductsRow>> getDigitalVouchersProductsByIdAndRegion(@Path("category") String category, @Path("region") String id);

  /**
   * These three routes share the PackageSubscriptionDeleteRow type, so a field change in that
   * model affects how all three responses are parsed.
   */
  @GET("getPackageSubscriptionForDelete")
  Call<java.util.List<PackageSubscriptionDeleteRow>> getPackageSubscriptionForDelete();

  @GET("getPackageSubscriptionRlah")
  Call<java.util.List<PackageSubscriptionDeleteRow>> getPackageSubscriptionRlah();

  @GET("getPackageSubscriptionBonus")
  Call<java.util.List<PackageSubscriptionDeleteRow>> getPackageSubscriptionBonus();

  @POST("postSetPackageSubscription")
  @Headers("Content-Type:application/json")
  Call<String> postSetPackageSubscription(@Body Subscription subscription);

  @GET("getUserServices")
  Call<List<UserServices>> getUserServices();

  @GET("getUserExtraBills")
  Call<List<UserExtraBills>> getUserExtraBills();

  @POST("addExtraBillWithReference")
  @Headers("Content-Type:application/json")
  Call<ExtraBill> addExtraBillWithReference(@Body ExtraBillByReference e);

  /**
   * Unlike addExtraBillWithReference, the caller builds the body as a String; the converter that
   * accepts String decides how it is encoded.
   */
  @POST("addExtraBill")
  @Headers("Content-Type:application/json")
  Call<ExtraBill> addExtraBill(@Body String body);

  @POST("removeExtraBill")
  @Headers("Content-Type:application/json")
  Call<String> removeExtraBill(@Body String body);

  @POST("updateExtraBillByServiceName")
  @Headers("Content-Type:application/json")
  Call<String> updateExtraBillByServiceName(@Body UpdateExtraBill body);

  @GET("getMcommerceListing")
  Call<java.util.List<McommerceListingRow>> getMcommerceListing();


  @POST("postMcommerceTopup")
  @Headers("Content-Type:application/json")
  Call<String> postMcommerceTopup(@Body McommerceTopup t);

  @POST("postOnlinePayVoucher")
  @Headers("Content-Type:application/json")
  Call<String> postOnlinePayVoucher(@Body OnlinePayVoucher o);

  @POST("postOnlinePayBill")
  @Headers("Content-Type:application/json")
  Call<java.lang.String> postOnlinePayBill(@Body OnlinePayBill o);

  @POST("activateEBillBaId")
  @Headers("Content-Type:application/json")
  Call<java.lang.String> activateEBillBaId(@Body ActivateEBill a);

  @GET("getARItemsWithReferenceByBaId/{baId}")
  Call<java.util.List<ARItemsWithReferenceAndPaidStatus>> getARItemsWithReferenceByBaId(@Path("baId") String baId);

  @GET("checkBHTService/{bhtService}")
  Call<GenericBht> checkBHTService(@Path("bhtService") String bhtService);

  @POST("postSendSMS")
  @Headers("Content-Type:application/json")
  Call<java.lang.String> postSendSMS(@Body SMSMessage a);

  /**
   * A GET with no body: the path alone selects the action.
   */
  @GET("deleteAllSMS")
  Call<java.lang.String> deleteAllSMS();

  @GET("getSMSListing")
  Call<java.util.List<SMSMessageRow>> getSMSListing();

  @GET("setMessageUnFavorite/{message_Id}")
  Call<java.lang.String> setMessageUnFavorite(@Path("message_Id") Long message_ID);

  @GET("setMessageFavorite/{message_Id}")
  Call<java.lang.String> setMessageFavorite(@Path("message_Id") Long message_ID);

  @GET("setMessageDeleted/{message_Id}")
  Call<java.lang.String> setMessageDeleted(@Path("message_Id") Long message_ID);

  @GET("getArrayOfMessagePreview")
  Call<List<MessagePreview>> getArrayOfMessagePreview();

  @GET("getMessageDetails/{message_Id}")
  Call<MessageDetails> getMessageDetails(@Path("message_Id") Long message_ID);

  @GET("getOnlineTopupStatus/{orderId}")
  Call<OrderPaymentStatus> getOnlineTopupStatus(@Path("orderId") Long orderID);

  @GET("getMarketPlace/{category}")
  Call<List<MarketPlaceRow>> getMarketPlace(@Path("category") String category);

  /**
   * The Eng variants return the same model type; only the path that is called chooses the
   * language.
   */
  @GET("getRoamingCountries")
  Call<java.util.List<RoamingCountries>> getRoamingCountries();

  @GET("getRoamingCountriesEng")
  Call<java.util.List<RoamingCountries>> getRoamingCountriesEng();

  @GET("getRoamingGroups")
  Call<java.util.List<RoamingGroups>> getRoamingGroups();

  @GET("getRoamingGroupsEng")
  Call<java.util.List<RoamingGroups>> getRoamingGroupsEng();

  /**
   * Returns a list, while postGDPRstatus sends a single GDPR object.
   */
  @GET("getGDPRstatus")
  Call<java.util.List<GDPR>> getGDPRstatus();

  @POST("postGDPRstatus")
  @Headers("Content-Type:application/json")
  Call<java.lang.String> postGDPRstatus(@Body GDPR g);

  @GET("getFreeSMSCounter")
  Call<java.lang.String> getFreeSMSCounter();

  @GET("getSavedCards")
  Call<java.util.List<SavedCard>> getSavedCards();

  @GET("getOrderCustomer")
  Call<OrderCustomer> getOrderCustomer();

  @GET("deleteSavedCard/{card_Id}")
  Call<java.lang.String> deleteSavedCard(@Path("card_Id") Long card_Id);

  @GET("setSavedCardPreferred/{card_Id}")
  Call<java.lang.String> setSavedCardPreferred(@Path("card_Id") Long card_Id);

  @GET("getOrderPaymentAuthenticityToken")
  Call<java.lang.String> getOrderPaymentAuthenticityToken();

  /**
   * Sent as POST despite the route name; the body is a TranslationReq and the reply is read as a
   * String.
   */
  @POST("getTranslation")
  @Headers("Content-Type:application/json")
  Call<String> getTranslationPost(@Body TranslationReq s);

  @POST("postOrderCustomer")
  @Headers("Content-Type:application/json")
  Call<String> postOrderCustomer(@Body OrderCustomer orderCustomer);


  /**
   * Retrofit sends the route text unchanged, so it must match the server's spelling exactly.
   */
  @POST("postExeptionError")
  @Headers("Content-Type:application/json")
  Call<java.lang.String> postExeptionError(@Body ExeptionError e);

  @POST("changePassword")
    @Headers("Content-Type:application/json")
    Call<java.lang.String> changePasswordPost(@Body ChangePasswordReq s);

}
