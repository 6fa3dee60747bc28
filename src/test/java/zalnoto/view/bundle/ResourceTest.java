/*
 * Loads the view bundle by its base name and checks the labels of three keys.
 */
package zalnoto.view.bundle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class ResourceTest {
    @Test
    void bundleAnswersItsKeys() {
        ResourceBundle labels = ResourceBundle.getBundle("zalnoto.view.bundle.Resource");
        assertEquals("Lov Adds Tune Vo", labels.getString("zalnoto.model.views.lovAddsTuneVO_LABEL"));
        // The view object and its WhNm attribute share one label value.
        assertEquals("LBL.1138", labels.getString("zalnoto.model.views.AppWhOrgVO_LABEL"));
        assertEquals("LBL.1138", labels.getString("zalnoto.model.views.AppWhOrgVO.WhNm_LABEL"));
    }
}
