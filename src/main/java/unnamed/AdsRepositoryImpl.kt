/*
 * Builds a JSON ad request, sends it through AdsApi, and maps the returned BannerDto into Product
 * or ListProduct models wrapped in an ApiResult. requestBannerData asks for one BANNER item and
 * maps only the first ad. requestListBannerData asks for ten CAROUSEL items and maps every ad that
 * carries a corpus document. Both mappers read only placement group 0, copy the same fields and
 * choose the same badge. A mapper that throws returns null, which the request methods report as
 * Empty, while failures in building or sending the request become Error.
 */
package unnamed

import com.telvilia.ads.view.banner.dto.BannerDto
import com.telvilia.ads.view.banner.dto.ListProduct
import com.telvilia.ads.view.banner.dto.Product
import okhttp3.RequestBody

internal class AdsRepositoryImpl {


    /**
     * Ads whose gd or corpusDoc is null are skipped rather than failing the list. A null dto, or
     * missing placement groups or ads, still yields a ListProduct holding an empty list. Null is
     * returned only when an exception is caught, for example get(0) on an empty placementGroups
     * list.
     */
    fun toListProduct(dto: BannerDto?) : ListProduct? {
        try {
            val listProduct = ListProduct()
            val products = ArrayList<Product>()
            dto?.placementGroups?.get(0)?.ads?.forEach { ad ->
                ad.gd?.corpusDoc?.let { doc ->
                    val product = Product().apply {
                        requestId = dto.requestId
                        title = doc.title
                        // The document's image path is appended to a fixed thumbnail prefix before
                        // HttpClient.resolveUrl is applied, so every product gets the same
                        // 492x492ex thumbnail path form.
                        imageMainPath = HttpClient.resolveUrl("https://thumbnails.cdn.example/thumbnails/remote/492x492ex/image/${doc.imageMainPath}")
                        price = doc.price
                        ratingAverage = doc.ratingAverage
                        ratingCount = doc.ratingCount
                        clickUrl = doc.clickUrl
                        impressionUrl = doc.impressionUrl
                        // Both impression URLs come from the placement group's properties, not
                        // from the ad, so every product in one response carries the same pair.
                        baseImpressionUrl = dto.placementGroups?.get(0)?.properties?.impression_url
                        loadingImpressionUrl = dto.placementGroups?.get(0)?.properties?.loading_impression_url

                        winnerVendorId = doc.winnerVendorItemId
                        groupId = doc.groupId
                        itemId = doc.itemId
                        eventId = doc.eventId

                        // Badge priority: ROCKET, then FREE, then CONDITIONAL_FREE; otherwise left unset
                        when {
                            doc.deliveryChargeType?.contains("ROCKET") == true -> rocketBadge = "ROCKET"
                            // The order of branches matters because "CONDITIONAL_FREE" also
                            // contains "FREE". For "CONDITIONAL_FREE" this branch is skipped and
                            // the next one sets CONDITIONAL_FREE. For "FREE" it sets FREE. For any
                            // value containing "ROCKET", the first branch wins.
                            doc.deliveryChargeType?.contains("FREE") == true && doc.deliveryChargeType?.contains("CONDITIONAL_FREE") != true -> rocketBadge = "FREE"
                            doc.deliveryChargeType?.contains("CONDITIONAL_FREE") == true -> rocketBadge = "CONDITIONAL_FREE"
                        }
                    }
                    products.add(product)
                }
            }

            listProduct.listProduct = products
            return listProduct
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Maps only the first ad of the first placement group and returns from inside let. Null comes
     * back when any link in that chain is null, including gd or corpusDoc, or when get(0) throws
     * on an empty list and the exception is caught.
     */
    fun toProduct(dto: BannerDto?) : Product? {
        try {
            dto?.placementGroups?.get(0)?.ads?.get(0)?.gd?.corpusDoc?.let { doc ->
                return Product().apply {
                    requestId = dto.requestId
                    title = doc.title
                    imageMainPath = HttpClient.resolveUrl("https://thumbnails.cdn.example/thumbnails/remote/492x492ex/image/${doc.imageMainPath}")
                    price = doc.price
                    ratingAverage = doc.ratingAverage
                    ratingCount = doc.ratingCount
                    clickUrl = doc.clickUrl
                    impressionUrl = doc.impressionUrl
                    baseImpressionUrl = dto.placementGroups?.get(0)?.properties?.impression_url
                    loadingImpressionUrl = dto.placementGroups?.get(0)?.properties?.loading_impression_url

                    winnerVendorId = doc.winnerVendorItemId
                    groupId = doc.groupId
                    itemId = doc.itemId
                    eventId = doc.eventId

                    // Badge priority: ROCKET, then FREE, then CONDITIONAL_FREE; otherwise left unset
                    when {
                        doc.deliveryChargeType?.contains("ROCKET") == true -> rocketBadge = "ROCKET"
                        doc.deliveryChargeType?.contains("FREE") == true && doc.deliveryChargeType?.contains("CONDITIONAL_FREE") != true -> rocketBadge = "FREE"
                        doc.deliveryChargeType?.contains("CONDITIONAL_FREE") == true -> rocketBadge = "CONDITIONAL_FREE"
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * The JSON is assembled by string templates. A null widgetId or creativetype is inserted as
     * the text null, while a null affiliatePage or affiliatePlacement becomes an empty string.
     * currentTimeMillis is read twice, for requestId and for the single productItemIds entry, so
     * the two values can differ. The placement name, placement id and sdk_version are fixed.
     */
    fun buildRequestBody(widgetId: String?, affiliatePage: String?, affiliatePlacement: String?, limit: Int, creativetype: String?): RequestBody {
        val requestJson = "{\"requestId\": \"offsite-sdk-${System.currentTimeMillis()}\", " +
                "\"placementGroupInfo\": [{  \"placements\": [{  \"name\": \"gmt_widget\",   \"id\": \"1000\"  }], " +
                "\"limit\": $limit, \"handler\": \"/dynamic_affiliates\", " +
                "\"productItemIds\": [\"${System.currentTimeMillis()}\"],  " +
                "\"properties\": {   \"widget_id\": \"$widgetId\",\"sdk_creative_type\":\"$creativetype\" , " +
                "\"affiliate_placement\": \"${affiliatePlacement ?: ""}\" } }], " +
                "\"rawParameters\": {  \"sdk_version\": {\"values\": [\"1.0.1\"]}, " +
                "\"sub_id\":{\"values\": [\"${AffiliateIds.instance.subId}\"]}," +
                "\"affiliate_id\": {  \"values\": [\"${AffiliateIds.instance.affiliateId}\"]}, " +
                "\"affiliate_page\": {  \"values\": [\"${affiliatePage ?: ""}\"]  },  " +
                "\"dfa\": {  \"values\": [\"${Config.instance.dfa}\"]}}}"
        return ParameterTool.toRequestBody(requestJson)
    }

    /**
     * Requests one BANNER item. Empty is returned when toProduct finds no usable first ad. Any
     * exception thrown by building the body or by api.request is returned as Error instead of
     * being rethrown.
     */
    suspend fun requestBannerData(widgetId: String?, affiliatePage: String?, affiliatePlacement: String?) : ApiResult<Product> {
        return try {
            val api = AdsApi.instance
            val requestBody = buildRequestBody(widgetId, affiliatePage, affiliatePlacement, 1,"BANNER")
            val dto = api.request(requestBody)
            val product = toProduct(dto)
            product?.let { ApiResult.Success(product) } ?: run {
                ApiResult.Empty("Data is empty")
            }
        } catch (e: Exception) {
            ApiResult.Error(e)
        }
    }

    /**
     * Requests up to ten CAROUSEL items. Because toListProduct returns null only after catching an
     * exception, a response with no ads produces Success with an empty list rather than Empty.
     */
    suspend fun requestListBannerData(widgetId: String?, affiliatePage: String?, affiliatePlacement: String?) : ApiResult<ListProduct> {
        return try {
            val api = AdsApi.instance
            val requestBody = buildRequestBody(widgetId, affiliatePage, affiliatePlacement, 10,"CAROUSEL")
            val dto = api.request(requestBody)
            val listProduct = toListProduct(dto)
            listProduct?.let { ApiResult.Success(listProduct) } ?: run {
                ApiResult.Empty("Data is empty")
            }
        } catch (e: Exception) {
            ApiResult.Error(e)
        }
    }
}
