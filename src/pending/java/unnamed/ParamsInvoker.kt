/*
 * A function object that runs collectParams on its owner at each invocation.
 */
package unnamed

internal class ParamsInvoker(private val owner: ParamsHolder) : (() -> List<ParamInfo>) {
    override fun invoke(): List<ParamInfo> {
        return collectParams(owner)
    }
}
