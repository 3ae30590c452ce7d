// Stand-in for the Coupang ads SDK's answer model (com.telvilia.ads.view.banner.dto, a vendor SDK
// that no registry reachable here serves): the JSON answer to a product request, read with Gson.
package com.telvilia.ads.view.banner.dto

class BannerDto {
    var requestId: String? = null
    var placementGroups: List<PlacementGroup>? = null

    class PlacementGroup {
        var ads: List<Ad>? = null
        var properties: Properties? = null
    }

    class Properties {
        var impression_url: String? = null
        var loading_impression_url: String? = null
    }

    class Ad {
        var gd: Gd? = null
    }

    class Gd {
        var corpusDoc: CorpusDoc? = null
    }

    class CorpusDoc {
        var title: String? = null
        var imageMainPath: String? = null
        var price: String? = null
        var ratingAverage: Double? = null
        var ratingCount: Int? = null
        var clickUrl: String? = null
        var impressionUrl: String? = null
        var winnerVendorItemId: String? = null
        var groupId: String? = null
        var itemId: String? = null
        var eventId: String? = null
        var deliveryChargeType: String? = null
    }
}
