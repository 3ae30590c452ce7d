package unnamed

interface ItemSourceProvider : ItemSource {
    /**
     * The category group that this item source belongs to.
     */
    val categoryGroup: CategoryGroup
}
