/*
 * Holds an ad unit id paired with an integer status code; both are set once at construction and
 * only read afterwards.
 */
package unnamed

class AdUnitStatus(unit : String, status : Int) {
    private var unitId = ""
    private var status = -1


    init {
        this.unitId = unit
        this.status = status;
    }

    fun getStatus() : Int {
        return status;
    }

    fun getUnitId() : String {
        return unitId
    }
}
