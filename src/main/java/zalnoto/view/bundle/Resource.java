/*
 * Supplies a fixed table of key-to-label pairs as a ListResourceBundle, so ResourceBundle lookups
 * by key return these strings.
 */
package zalnoto.view.bundle;

import java.util.ListResourceBundle;

public class Resource extends ListResourceBundle {
    private static final Object[][] contents = {
            {"zalnoto.model.views.lovAddsTuneVO_LABEL", "Lov Adds Tune Vo"},
        {"zalnoto.model.views.AppWhOrgVO_LABEL", "LBL.1138"},
        {"zalnoto.model.views.AppWhOrgVO.WhNm_LABEL", "LBL.1138"},
        
    };
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy.
        return contents;
    }
}
