/*
 * Declares Retrofit endpoints for package summaries, devices, listings, invoice and account items,
 * and e-bill settings. Every GET takes no arguments. The POST actions send a GenericBht body with
 * a fixed JSON Content-Type header.
 */
package ba.bhtelecom.portal.mobile.app.api;

import ba.bhtelecom.portal.mobile.app.model.ARItemGSM;
import ba.bhtelecom.portal.mobile.app.model.ARItemsWithReference;
import ba.bhtelecom.portal.mobile.app.model.AssemblingServiceRow;
import ba.bhtelecom.portal.mobile.app.model.RenmeTec;
import ba.bhtelecom.portal.mobile.app.model.DeviceRow;
import ba.bhtelecom.portal.mobile.app.model.GenericBht;
import ba.bhtelecom.portal.mobile.app.model.GsmListingRow;
import ba.bhtelecom.portal.mobile.app.model.InvoiceItemRow;
import ba.bhtelecom.portal.mobile.app.model.PackageSummary;
import ba.bhtelecom.portal.mobile.app.model.PackageSummaryAdditional;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MobilePostpaidApi {

  @GET("getPackageSummary")
  Call<PackageSummary> getPackageSummary();

  @GET("getPackageSummaryAdditional")
  Call<PackageSummaryAdditional> getPackageSummaryAdditional();

  @GET("getDeviceList")
  Call<List<DeviceRow>> getDeviceList();

  @GET("getPortalGsmListing")
  Call<List<GsmListingRow>> getPortalGsmListing();

  @GET("getPortalGsmListingLastMonth")
  Call<List<GsmListingRow>> getPortalGsmListingLastMonth();

  @GET("getInvoiceItemsInformation")
  Call<List<InvoiceItemRow>> getInvoiceItemsInformation();

  @GET("getAssemblingServiceInformation")
  Call<List<AssemblingServiceRow>> getAssemblingServiceInformation();

  /**
   * Despite its name this is a POST: the GenericBht body carries the request, and the reply is
   * read as a single String.
   */
  @POST("getEBillPDF")
  @Headers("Content-Type:application/json")
  Call<String> getEBillPDF(@Body GenericBht request);

  @GET("getEBillEmail")
  Call<String> getEBillEmail();

  @GET("getARItemsGSM")
  Call<List<ARItemGSM>> getARItemsGSM();

  @POST("changeEBillEmail")
  @Headers("Content-Type:application/json")
  Call<String> changeEBillEmail(@Body GenericBht br);

  @POST("activateEBill")
  @Headers("Content-Type:application/json")
  Call<String> activateEBill(@Body GenericBht request);

  @GET("getARItemsWithReference")
  Call<List<ARItemsWithReference>> getARItemsWithReference();

  @GET("isOrderExistsEBill")
  Call<String> isOrderExistsEBill();

  /**
   * The only endpoint here typed as Boolean, so the converter must turn the response body into
   * true or false.
   */
  @GET("isEBillActivated")
  Call<Boolean> isEBillActivated();

  @GET("getRenmeTec")
  Call<RenmeTec> getRenmeTec();

}
