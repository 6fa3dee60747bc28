/*
 * Checks the module's client methods against a local module: the context query, the name search
 * and reset, the duplicate-name and address checks, and keeping the current row by key.
 */
package zalnoto.model.module;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import oracle.adf.share.ADFContext;
import oracle.jbo.Key;

import org.junit.jupiter.api.Test;

import zalnoto.model.entities.AppWhOrgEOImpl;

class ZalnoToAMImplTest extends ModuleTest {
    /**
     * Sorted, since the tests compare sets of names and not query order.
     */
    private List<Object> listedNames() {
        return Arrays.stream(am.getAppWhOrgVO1().getAllRowsInRange()).map(r -> r.getAttribute("WhNm"))
            .sorted().collect(Collectors.toList());
    }

    private void listContext() {
        am.executeCriteriaForWhOrg("C1", "HO1", "O1", 7);
    }

    @Test
    void criteriaListOnlyTheAskedContext() {
        newWarehouse("Main");
        // Switching the org between creates puts Far in context O2, so each query below lists one
        // name.
        ADFContext.getCurrent().getPageFlowScope().put("GLBL_APP_USR_ORG", "O2");
        newWarehouse("Far");
        am.getTransaction().commit();

        listContext();
        assertEquals(List.of("MAIN"), listedNames());
        am.executeCriteriaForWhOrg("C1", "HO1", "O2", 7);
        assertEquals(List.of("FAR"), listedNames());
    }

    @Test
    void searchFiltersByNameAndResetListsAll() {
        newWarehouse("Main");
        newWarehouse("North");
        am.getTransaction().commit();
        listContext();

        // Lower-case ma finds the upper-cased MAIN but not NORTH.
        am.getAppWhOrgVO1().setNamedWhereClauseParam("BindWhNm", "ma");
        am.searchWarehouse();
        assertEquals(List.of("MAIN"), listedNames());
        am.resetWarehouse();
        assertEquals(List.of("MAIN", "NORTH"), listedNames());
    }

    @Test
    void duplicateNameIsAnotherSavedWarehouseOfTheContext() {
        newWarehouse("Main");
        am.getTransaction().commit();
        listContext();
        // After listContext the current row is the saved Main, whose own id the check skips.
        assertEquals("N", am.CheckDuplicateName("Main"), "the current row's own saved name");

        // The new row is current and has another id, so the saved MAIN counts whatever the case of
        // the letters.
        newWarehouse("Other");
        assertEquals("Y", am.CheckDuplicateName("mAIN"));
        assertEquals("N", am.CheckDuplicateName("New"));
    }

    @Test
    void addressCheckLooksAtTheCurrentWarehouse() {
        newWarehouse("Main").setAttribute("AddsId", "A1");
        assertEquals("Y", am.ChkAdds());
        // Each new row becomes current, so the check follows it.
        newWarehouse("North");
        assertEquals("N", am.ChkAdds());
    }

    @Test
    void currentRowIsKeptByKey() {
        newWarehouse("Main");
        String northId = (String)newWarehouse("North").getAttribute("WhId");
        am.getTransaction().commit();
        listContext();

        // Key order: cloud, service location, org, warehouse id, head-office org.
        Key north = AppWhOrgEOImpl.createPrimaryKey("C1", 7, "O1", northId, "HO1");
        am.setCurrentRow(north);
        assertEquals(north, am.getCurrentRowKey());
        assertEquals("NORTH", am.getAppWhOrgVO1().getCurrentRow().getAttribute("WhNm"));
    }
}
