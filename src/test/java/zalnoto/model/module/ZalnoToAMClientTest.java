/*
 * Drives each client method through the module that the ZalnoToAMRemote config hands back, after
 * saving two warehouses of context C1, HO1, O1, 7 through the local module.
 */
package zalnoto.model.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.jbo.Key;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import org.junit.jupiter.api.Test;

import zalnoto.model.entities.AppWhOrgEOImpl;
import zalnoto.model.module.client.ZalnoToAMClient;
import zalnoto.model.module.common.ZalnoToAM;

class ZalnoToAMClientTest extends ModuleTest {
    @Test
    void everyClientMethodReachesTheModule() {
        newWarehouse("Main").setAttribute("AddsId", "A1");
        String northId = (String)newWarehouse("North").getAttribute("WhId");
        am.getTransaction().commit();

        ZalnoToAM remote = (ZalnoToAM)Configuration.createRootApplicationModule("zalnoto.model.module.ZalnoToAM", "ZalnoToAMRemote");
        try {
            assertTrue(remote instanceof ZalnoToAMClient);
            remote.executeCriteriaForWhOrg("C1", "HO1", "O1", 7);
            ViewObject warehouses = remote.findViewObject("AppWhOrgVO1");
            assertEquals(2, warehouses.getRowCount());
            // Searching for ma lists MAIN only, which leaves MAIN, with address A1, as the row
            // that ChkAdds and CheckDuplicateName read.
            warehouses.setNamedWhereClauseParam("BindWhNm", "ma");
            remote.searchWarehouse();
            assertEquals(1, warehouses.getRowCount());
            assertEquals("Y", remote.ChkAdds());
            // north is another saved row's name and matches once upper-cased, while main is the
            // current row's own name, so it is no duplicate.
            assertEquals("Y", remote.CheckDuplicateName("north"));
            assertEquals("N", remote.CheckDuplicateName("main"));
            remote.resetWarehouse();
            assertEquals(2, warehouses.getRowCount());

            // Key values go in the order cloud, service location, org, warehouse id, head-office
            // org.
            Key north = AppWhOrgEOImpl.createPrimaryKey("C1", 7, "O1", northId, "HO1");
            remote.setCurrentRow(north);
            assertEquals(north, remote.getCurrentRowKey());
            assertEquals("N", remote.ChkAdds());
        } finally {
            Configuration.releaseRootApplicationModule(remote, true);
        }
    }
}
