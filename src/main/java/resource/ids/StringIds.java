/*
 * Re-exports the generated R.string.app_name resource id under a separate constant name.
 */
package resource.ids;

import com.welberio.warframe_relics.free.R;

/**
 * String resource ids.
 */
public final class StringIds {

    public static final int appNameId = R.string.app_name;
}
