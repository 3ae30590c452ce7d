/*
 * A function that passes its argument, cast to Boolean, together with the stored content to the
 * stream manager's static e method. It then returns that same content.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

public final class ThickContentBinder implements ThrowingFunction {

    public final CampaignProto.ThickContent thickContent;

    public ThickContentBinder(CampaignProto.ThickContent thickContent) {
        this.thickContent = thickContent;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // The cast throws ClassCastException for any argument that is not a Boolean.
        InAppMessageStreamManager.e(this.thickContent, (Boolean) obj);
        return this.thickContent;
    }
}
