package ba.bhtelecom.portal.mobile.app.api;

import ba.bhtelecom.portal.mobile.app.model.BasicPrepaidCustomerInfo;
import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;
import ba.bhtelecom.portal.mobile.app.model.MsisdnBestNumber;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Prepaid endpoints; same relative-path convention as MobileApi (the path is the method name).
 */
public interface MobilePrepaidApi {

  @GET("getPrepaidAccount")
  Call<BasicPrepaidCustomerInfo> getPrepaidAccount();

  @GET("getGsmDetailListing")
  Call<List<GsmListingRow>> getGsmDetailListing();

  @GET("getGsmDetailListingLastMonth")
  Call<List<GsmListingRow>> getGsmDetailListingLastMonth();

  /**
   * Raw JSON text: {FocModifyAvailable, modifyFee (fening), MaxFnFNumbers, FnFList: [numbers]}.
   */
  @GET("getInfoRenmeTec")
  Call<String> getInfoRenmeTec();

  /**
   * Raw JSON text: {"status":"active"} on success, else {"code": ..., "error": ...}.
   */
  @POST("addBestNumber")
  @Headers("Content-Type:application/json")
  Call<String> addBestNumber(@Body MsisdnBestNumber bestNumber);

  @POST("deleteBestNumber")
  @Headers("Content-Type:application/json")
  Call<String> deleteBestNumber(@Body MsisdnBestNumber bestNumber);
}
