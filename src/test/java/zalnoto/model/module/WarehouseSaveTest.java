/*
 * Checks what a commit writes to APP$WH$ORG for created, changed and removed warehouse rows,
 * reading the table back with select.
 */
package zalnoto.model.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.jbo.JboException;
import oracle.jbo.Row;

import org.junit.jupiter.api.Test;

class WarehouseSaveTest extends ModuleTest {
    /**
     * WH_ID is compared as text, and with ids 1 and 2 that order matches the creation order.
     */
    private static final String SAVED = "SELECT * FROM APP.APP$WH$ORG ORDER BY WH_ID";

    @Test
    void createdWarehouseIsSavedWithContextStampsAndGeneratedId() throws Exception {
        // Each row is committed on its own, so the ids 1 and 2 asserted below show one generated
        // id per saved row, in creation order.
        newWarehouse("Main store");
        am.getTransaction().commit();
        newWarehouse("North");
        am.getTransaction().commit();

        List<Map<String, Object>> saved = select(SAVED);
        assertEquals(2, saved.size());
        Map<String, Object> main = saved.get(0);
        assertEquals("C1", main.get("cld_id"));
        // pageFlowScope holds the service location as "7" and the user as "42", but the saved
        // columns hold them as numbers.
        assertEquals(7, main.get("sloc_id"));
        assertEquals("HO1", main.get("ho_org_id"));
        assertEquals("O1", main.get("org_id"));
        assertEquals(42, main.get("usr_id_create"));
        assertNotNull(main.get("usr_id_create_dt"));
        assertEquals("Y", main.get("actv"));
        // The name is saved upper-cased, so Main store becomes MAIN STORE.
        assertEquals("MAIN STORE", main.get("wh_nm"));
        assertEquals("1", main.get("wh_id"));
        assertEquals("2", saved.get(1).get("wh_id"));
    }

    @Test
    void changedWarehouseIsSavedWithModifier() throws Exception {
        Row row = newWarehouse("Main");
        am.getTransaction().commit();
        // Only the modifier follows the changed user: the creator stays 42 and the modifier is 43.
        ADFContext.getCurrent().getPageFlowScope().put("GLBL_APP_USR", "43");
        row.setAttribute("WhDesc", "Cold store");
        am.getTransaction().commit();

        Map<String, Object> saved = select(SAVED).get(0);
        assertEquals("Cold store", saved.get("wh_desc"));
        assertEquals(42, saved.get("usr_id_create"));
        assertEquals(43, saved.get("usr_id_mod"));
        assertNotNull(saved.get("usr_id_mod_dt"));
    }

    @Test
    void removedWarehouseIsDeleted() throws Exception {
        Row row = newWarehouse("Main");
        am.getTransaction().commit();
        row.remove();
        am.getTransaction().commit();

        assertTrue(select(SAVED).isEmpty());
    }

    @Test
    void serviceLocationThatIsNoNumberStopsTheCreate() throws Exception {
        // The failing create leaves nothing behind, so the commit that follows saves no row.
        ADFContext.getCurrent().getPageFlowScope().put("GLBL_APP_SERV_LOC", "7a");
        assertThrows(NumberFormatException.class, () -> newWarehouse("Main"));
        am.getTransaction().commit();

        assertTrue(select(SAVED).isEmpty());
    }

    @Test
    void unsetContextValueIsLeftEmptyOrRefusedAsAKeyPart() throws Exception {
        Map<String, Object> scope = ADFContext.getCurrent().getPageFlowScope();
        // Without a user id the saves still succeed, with both user stamps left null.
        scope.remove("GLBL_APP_USR");
        Row row = newWarehouse("Main");
        am.getTransaction().commit();
        row.setAttribute("WhDesc", "Cold store");
        am.getTransaction().commit();

        Map<String, Object> saved = select(SAVED).get(0);
        assertEquals("Cold store", saved.get("wh_desc"));
        assertNull(saved.get("usr_id_create"));
        assertNull(saved.get("usr_id_mod"));

        // The head-office org is part of the key, so without it the create itself throws.
        scope.remove("GLBL_HO_ORG_ID");
        assertThrows(JboException.class, () -> newWarehouse("North"));
    }
}
