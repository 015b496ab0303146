/*
 * Declares the Retrofit service interface the app uses to reach its backend, with each abstract
 * method bound by annotations to one HTTP request. Retrofit builds the implementation at runtime
 * from a configured instance. Nearly every method sends a string map as a form-encoded POST body
 * and returns an RxJava Observable of BaseModel<Object>, so callers get the wrapper with an
 * untyped payload and must interpret it themselves. Two methods send multipart uploads and one
 * streams a raw download from a URL given at call time. Paths with and without a leading slash
 * resolve differently against the base URL, so the two forms are not interchangeable.
 */
package com.drametor.common.base.api;

import com.drametor.common.base.BaseModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

 /**
 * Retrofit 接口定义
 */

public interface ApiServer {

	/**
	 * Every params1 entry becomes a part named by its key, with the given RequestBody as content.
	 * Each element of files is added unchanged, so the caller must build file names and content
	 * types into each MultipartBody.Part. If both params1 and files are empty, OkHttp refuses to
	 * build a multipart body with no parts. The leading slash makes this path resolve from the
	 * host root, dropping any path the base URL carries.
	 */
	@Multipart
    @POST("/app/upload/uploadImg")
    Observable<BaseModel<Object>> uploadImg(@PartMap Map<String, RequestBody> params1, @Part List<MultipartBody.Part> files);

	/**
	 * Each map entry becomes one form field. Because encoded is left false, Retrofit
	 * percent-encodes keys and values, and it rejects a null key or null value with an
	 * IllegalArgumentException when it builds the request. An empty map yields a form body with no
	 * fields. The parameter is typed HashMap rather than Map, so callers must pass a HashMap. The
	 * same contract holds for every FieldMap method below.
	 */
	@FormUrlEncoded
    @POST("/app/User/register")
    Observable<BaseModel<Object>> userRegister(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * Despite its name, this method posts to the user password-reset endpoint. Callers pick it by
	 * name, so repointing it changes which server action they reach.
	 */
	@FormUrlEncoded
    @POST("/app/user/resetUserPassword")
    Observable<BaseModel<Object>> updatePayPwd(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This is a separate endpoint from updateUserInfo further down, which posts to
	 * api/applet/user/updateUserInfo with no leading slash; the two are not aliases.
	 */
	@FormUrlEncoded
    @POST("/app/user/editUser")
    Observable<BaseModel<Object>> editUserInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This posts to the bank-record creation path in the /api/applet/bank module. getBankList and
	 * getBankCardList read from that module through two different paths.
	 */
	@FormUrlEncoded
    @POST("/api/applet/bank/createBankRecord")
    Observable<BaseModel<Object>> seteditBackCard(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This method differs from gethome below only in letter case, yet that one posts to
	 * api/applet/matter/home. A one-letter slip in a caller therefore silently reaches a different
	 * endpoint.
	 */
	@FormUrlEncoded
    @POST("/app/home/home")
    Observable<BaseModel<Object>> getHome(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/app/home/getProductionList")
    Observable<BaseModel<Object>> getProductionList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/applet/notice/getList")
    Observable<BaseModel<Object>> getNoticeList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/applet/notice/getInfo")
    Observable<BaseModel<Object>> getNoticeInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * setAttention, setComments, setViewRecord and setRightAnswer all target the video module.
	 * Only setRightAnswer writes its path without a leading slash, so it is the only one of them
	 * whose URL keeps the base URL's own path.
	 */
	@FormUrlEncoded
    @POST("/app/video/setAttention")
    Observable<BaseModel<Object>> setAttention(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/app/video/setComments")
    Observable<BaseModel<Object>> setComments(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This method is bound to the common getSetInfo endpoint, not to a path named after versions.
	 * What the caller reads from the untyped payload is up to that caller.
	 */
	@FormUrlEncoded
    @POST("/api/common/getSetInfo")
    Observable<BaseModel<Object>> getVersion(@FieldMap HashMap<String, String> stringStringHashMap);

	@Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

	@FormUrlEncoded
    @POST("/app/order/cancelOrder")
    Observable<BaseModel<Object>> cancelOrder(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This path lives under /app/common, not the /api/common prefix most lookups below use.
	 * Matching the prefix matters when checking server routes.
	 */
	@FormUrlEncoded
    @POST("/app/common/getScheme")
    Observable<BaseModel<Object>> getScheme(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/app/user/applyMerchant")
    Observable<BaseModel<Object>> applyMerchant(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/app/user/delUserAddress")
    Observable<BaseModel<Object>> deleteAddress(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/app/user/setDefaultAddress")
    Observable<BaseModel<Object>> setDefaultAddress(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * /api/applet/bank/getBankList here and /api/applet/bank/getList in getBankCardList are two
	 * separate endpoints. Choose between them by path, not by name.
	 */
	@FormUrlEncoded
    @POST("/api/applet/bank/getBankList")
    Observable<BaseModel<Object>> getBankList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * The /api/common block starting here holds lookups for companies, roles, contract types,
	 * suppliers, fee departments and companies, people, trips, customers, equipment, project types
	 * and payment methods. Each takes only the form map, so the accepted keys are settled between
	 * callers and server, not by this interface.
	 */
	@FormUrlEncoded
    @POST("/api/common/companySelect")
    Observable<BaseModel<Object>> companySelect(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getRoleId")
    Observable<BaseModel<Object>> getRoleId(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getContractType")
    Observable<BaseModel<Object>> getContractType(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getSupplierTypeList")
    Observable<BaseModel<Object>> getSupplierTypeList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getSupplierList")
    Observable<BaseModel<Object>> getSupplierList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getSupplierInfo")
    Observable<BaseModel<Object>> getSupplierInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getFeeDepartmentList")
    Observable<BaseModel<Object>> getFeeDepartmentList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getFeeCompanyList")
    Observable<BaseModel<Object>> getFeeCompanyList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getPersonList")
    Observable<BaseModel<Object>> getPersonList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getTripApplyList")
    Observable<BaseModel<Object>> getTripApplyList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getCustomerCompanyList")
    Observable<BaseModel<Object>> getCustomerCompanyList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getEquipmentList")
    Observable<BaseModel<Object>> getEquipmentList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getEquipmentSpecsList")
    Observable<BaseModel<Object>> getEquipmentSpecsList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getCustomerCategoryList")
    Observable<BaseModel<Object>> getCustomerCategoryList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getProjectTypeList")
    Observable<BaseModel<Object>> getProjectTypeList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getProjectAttributionList")
    Observable<BaseModel<Object>> getProjectAttributionList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/common/getPaymentMethodList")
    Observable<BaseModel<Object>> getPaymentMethodList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * Although named getDepartment, this posts to /api/common/getDepartmentList. The method
	 * actually named getDepartmentList posts to api/web/department/getList, so the names are
	 * crossed relative to the paths; pick by endpoint.
	 */
	@FormUrlEncoded
    @POST("/api/common/getDepartmentList")
    Observable<BaseModel<Object>> getDepartment(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * With no leading slash, this path is appended to the base URL's path instead of the host
	 * root. For a base URL whose path is /v1/, it resolves to /v1/api/web/department/getList,
	 * while slash-prefixed calls ignore /v1/. Retrofit already requires the base URL to end in a
	 * slash, which keeps that last segment. This is the only api/web path in the interface.
	 */
	@FormUrlEncoded
    @POST("api/web/department/getList")
    Observable<BaseModel<Object>> getDepartmentList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This upload follows the same part contract as uploadImg. Its path is relative, so it follows
	 * the base URL's path, and the two uploads can land under different prefixes when the base URL
	 * has one.
	 */
	@Multipart
    @POST("api/comm/uploadFile")
    Observable<BaseModel<Object>> uploadFile(@PartMap Map<String, RequestBody> partMap, @Part List<MultipartBody.Part> body);

	/**
	 * This shares the exact path api/applet/matter/getList with getList further down, so both send
	 * the same request for the same map. Changing one binding leaves the other on the old route.
	 */
	@FormUrlEncoded
    @POST("api/applet/matter/getList")
    Observable<BaseModel<Object>> getSPList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * Login fields travel in the encoded request body, not the query string, because FieldMap
	 * writes into the form body.
	 */
	@FormUrlEncoded
    @POST("api/applet/user/login")
    Observable<BaseModel<Object>> userLogin(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/user/getCode")
    Observable<BaseModel<Object>> getCode(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/home/index")
    Observable<BaseModel<Object>> getStagingIndex(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * See getHome above: this lowercase variant is a different endpoint, in the matter module.
	 */
	@FormUrlEncoded
    @POST("api/applet/matter/home")
    Observable<BaseModel<Object>> gethome(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/statistics/getPayRecordList")
    Observable<BaseModel<Object>> getPayRecordList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * getExpenseOverview is bound to statistics/index and getincomeIndex to
	 * statistics/incomeIndex. The same module also serves the department, company and income
	 * detail calls further down.
	 */
	@FormUrlEncoded
    @POST("api/applet/statistics/index")
    Observable<BaseModel<Object>> getExpenseOverview(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/personnelClock/goOut")
    Observable<BaseModel<Object>> getgoOut(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/personnelClock/clock")
    Observable<BaseModel<Object>> getClock(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/personnelClock/getMonthList")
    Observable<BaseModel<Object>> getMonthList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * Unlike its three personnelClock neighbours, this path starts with a slash. It therefore
	 * resolves from the host root and skips any base URL path the others include.
	 */
	@FormUrlEncoded
    @POST("/api/applet/personnelClock/plan")
    Observable<BaseModel<Object>> getPlan(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getMatterParams")
    Observable<BaseModel<Object>> getMatterParams(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getNeedPayList")
    Observable<BaseModel<Object>> getNeedPayList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * Certification data goes out as plain form fields. getUserRealNameInfo below reads from the
	 * same user module.
	 */
	@FormUrlEncoded
    @POST("api/applet/user/realNameCertified")
    Observable<BaseModel<Object>> realNameCertified(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This is bound to matter/remarkDelete, while postRemark further down uses matter/remark.
	 */
	@FormUrlEncoded
    @POST("api/applet/matter/remarkDelete")
    Observable<BaseModel<Object>> delRemark(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * The two schedule reads start with a slash, but setCreate, which posts to schedule/create,
	 * does not. With a base URL that carries a path, reads and creation resolve under different
	 * prefixes.
	 */
	@FormUrlEncoded
    @POST("/api/applet/schedule/getInfo")
    Observable<BaseModel<Object>> getScheduleInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/applet/schedule/getInfoWithDate")
    Observable<BaseModel<Object>> getInfoWithDate(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This addressBook read is slash-prefixed, unlike getChildList and getCompanyChildList in the
	 * same module.
	 */
	@FormUrlEncoded
    @POST("/api/applet/addressBook/getLikePersonList")
    Observable<BaseModel<Object>> getLikePersonList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/statistics/getDepartmentDetailList")
    Observable<BaseModel<Object>> getDepartmentDetailList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/statistics/getCompanyDetailList")
    Observable<BaseModel<Object>> getCompanyDetailList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getUserCostPay")
    Observable<BaseModel<Object>> getUserCostPay(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/user/getUserInfo")
    Observable<BaseModel<Object>> getUserInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/user/getUserRealNameInfo")
    Observable<BaseModel<Object>> getUserRealNameInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/statistics/incomeIndex")
    Observable<BaseModel<Object>> getincomeIndex(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/statistics/incomeGetDetail")
    Observable<BaseModel<Object>> incomeGetDetail(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * getHuiBaoInfo, getReceiveList, updateReadStatus, addReview, setCreateHuiBao and
	 * getTiJiaoList all map to personnelReport. Their names differ from the path segments, so
	 * trace callers by path.
	 */
	@FormUrlEncoded
    @POST("api/applet/personnelReport/getInfo")
    Observable<BaseModel<Object>> getHuiBaoInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/personnelReport/getReceiveList")
    Observable<BaseModel<Object>> getReceiveList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/personnelReport/updateReadStatus")
    Observable<BaseModel<Object>> updateReadStatus(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/personnelReport/addReview")
    Observable<BaseModel<Object>> addReview(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getTemplateUserList")
    Observable<BaseModel<Object>> getTemplateUserList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/user/updateUserInfo")
    Observable<BaseModel<Object>> updateUserInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getCtripUrl")
    Observable<BaseModel<Object>> getCtripUrl(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getTrainOrderUrl")
    Observable<BaseModel<Object>> getTrainOrderUrl(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/index")
    Observable<BaseModel<Object>> getCRMIndexData(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getList")
    Observable<BaseModel<Object>> getCustomerList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getTeamList")
    Observable<BaseModel<Object>> getTeamList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getIncomeContractList")
    Observable<BaseModel<Object>> getIncomeContractList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getIncomeContractInfo")
    Observable<BaseModel<Object>> getIncomeContractInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getTrainList")
    Observable<BaseModel<Object>> getTrainList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getTeamMoneyList")
    Observable<BaseModel<Object>> getTeamMoneyList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getMyCommissionList")
    Observable<BaseModel<Object>> getMyCommissionList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getMyMoneyList")
    Observable<BaseModel<Object>> getMyMoneyList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * This posts to customer/getContractList, while getContractList further down posts to
	 * matter/getContractList. The two paths share a last segment but are different endpoints.
	 */
	@FormUrlEncoded
    @POST("api/applet/customer/getContractList")
    Observable<BaseModel<Object>> getPayContractList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * payMoneyApply, payMoneySure and payMoneyFail are independent posts. Nothing here ties them
	 * together, so any required order lives with the callers.
	 */
	@FormUrlEncoded
    @POST("api/applet/customer/payMoneyApply")
    Observable<BaseModel<Object>> payMoneyApply(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/payMoneySure")
    Observable<BaseModel<Object>> payMoneySure(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/payMoneyFail")
    Observable<BaseModel<Object>> payMoneyFail(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getReportingInfo")
    Observable<BaseModel<Object>> getReportingInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/addressBook/getChildList")
    Observable<BaseModel<Object>> getChildList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/create")
    Observable<BaseModel<Object>> postCustomer(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/visit")
    Observable<BaseModel<Object>> setVisit(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/getVisitRecord")
    Observable<BaseModel<Object>> getVisitRecord(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/customer/customerUpdateInfo")
    Observable<BaseModel<Object>> customerUpdateInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * Bound to customer/info; the method name does not appear in the path.
	 */
	@FormUrlEncoded
    @POST("api/applet/customer/info")
    Observable<BaseModel<Object>> getSigningDetails(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("app/video/setRightAnswer")
    Observable<BaseModel<Object>> setRightAnswer(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/app/video/setViewRecord")
    Observable<BaseModel<Object>> setViewRecord(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getDepartmentPower")
    Observable<BaseModel<Object>> getDepartmentPower(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/auditDealPayMoney")
    Observable<BaseModel<Object>> auditDealPayMoney(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/project/getProjectPayList")
    Observable<BaseModel<Object>> getProjectPayList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/project/getInfo")
    Observable<BaseModel<Object>> getEngineerInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/project/getList")
    Observable<BaseModel<Object>> getEngineerList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("/api/applet/bank/getList")
    Observable<BaseModel<Object>> getBankCardList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getAuditExamineList")
    Observable<BaseModel<Object>> getAuditExamineList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/project/editExamine")
    Observable<BaseModel<Object>> editExamine(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getExamineProject")
    Observable<BaseModel<Object>> getExamineProject(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/project/create")
    Observable<BaseModel<Object>> setProjectCreate(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getContractInfo")
    Observable<BaseModel<Object>> getContractInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getContractList")
    Observable<BaseModel<Object>> getContractList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getCopy")
    Observable<BaseModel<Object>> getCopy(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getOtherContractList")
    Observable<BaseModel<Object>> getOtherContractList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * These two common lookups omit the leading slash the /api/common block above uses. With a
	 * pathed base URL they resolve under that path while the others do not.
	 */
	@FormUrlEncoded
    @POST("api/common/getCarSetList")
    Observable<BaseModel<Object>> getCarSetList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/common/getReimburseSetList")
    Observable<BaseModel<Object>> getReimburseSetList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/project/getMyProjectList")
    Observable<BaseModel<Object>> getMyProjectList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/project/getProjectMoneyList")
    Observable<BaseModel<Object>> getProjectMoneyList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * ProjectPayMoney posts to project/payMoney, whereas payMoney below posts to matter/payMoney.
	 * They are separate endpoints despite the shared name stem.
	 */
	@FormUrlEncoded
    @POST("api/applet/project/payMoney")
    Observable<BaseModel<Object>> ProjectPayMoney(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/project/getProjectOverList")
    Observable<BaseModel<Object>> getProjectOverList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * Same path as getSPList above, so both methods send identical requests.
	 */
	@FormUrlEncoded
    @POST("api/applet/matter/getList")
    Observable<BaseModel<Object>> getList(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getInfo")
    Observable<BaseModel<Object>> getAllInfo(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/getExamine")
    Observable<BaseModel<Object>> getExamine(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/payMoney")
    Observable<BaseModel<Object>> payMoney(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * SetExamine writes to matter/examine, while getExamine reads from matter/getExamine. Only the
	 * letter case of the method names separates them at a glance.
	 */
	@FormUrlEncoded
    @POST("api/applet/matter/examine")
    Observable<BaseModel<Object>> SetExamine(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/appendFile")
    Observable<BaseModel<Object>> appendFile(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/referralReview")
    Observable<BaseModel<Object>> referralReview(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/remark")
    Observable<BaseModel<Object>> postRemark(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/carReturn")
    Observable<BaseModel<Object>> carReturn(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * The method name does not match its path segment under customer, so match it to server routes
	 * by path.
	 */
	@FormUrlEncoded
    @POST("api/applet/customer/apple")
    Observable<BaseModel<Object>> setBelongCustomer(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/cancel")
    Observable<BaseModel<Object>> setCancel(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/matter/countersign")
    Observable<BaseModel<Object>> countersign(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * create posts to matter/create. setCreate, setProjectCreate, postCustomer and setCreateHuiBao
	 * each post to a create path in the schedule, project, customer and personnelReport modules,
	 * so the bare name here belongs only to the matter module.
	 */
	@FormUrlEncoded
    @POST("api/applet/matter/create")
    Observable<BaseModel<Object>> create(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/schedule/create")
    Observable<BaseModel<Object>> setCreate(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/personnelReport/create")
    Observable<BaseModel<Object>> setCreateHuiBao(@FieldMap HashMap<String, String> stringStringHashMap);

	@FormUrlEncoded
    @POST("api/applet/personnelReport/getList")
    Observable<BaseModel<Object>> getTiJiaoList(@FieldMap HashMap<String, String> stringStringHashMap);

	/**
	 * getChildList and this method both read from addressBook, as child lists at two different
	 * paths.
	 */
	@FormUrlEncoded
    @POST("api/applet/addressBook/getCompanyChildList")
    Observable<BaseModel<Object>> getCompanyChildList(@FieldMap HashMap<String, String> stringStringHashMap);

}
