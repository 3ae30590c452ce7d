// Stand-in for the Coupang ads SDK's product models (com.telvilia.ads.view.banner.dto, a vendor SDK
// that no registry reachable here serves): one product as a banner shows it, and a list of them.
package com.telvilia.ads.view.banner.dto

class Product {
    var requestId: String? = null
    var title: String? = null
    var imageMainPath: String? = null
    var price: String? = null
    var ratingAverage: Double? = null
    var ratingCount: Int? = null
    var clickUrl: String? = null
    var impressionUrl: String? = null
    var baseImpressionUrl: String? = null
    var loadingImpressionUrl: String? = null
    var winnerVendorId: String? = null
    var groupId: String? = null
    var itemId: String? = null
    var eventId: String? = null
    var rocketBadge: String? = null
}

class ListProduct {
    var listProduct: List<Product>? = null
}
