/*
 * Checks the address text that a warehouse row looks up from its AddsId, and the rows that its
 * three choice lists offer. Each test seeds APP tables through execute before making rows with
 * newWarehouse.
 */
package zalnoto.model.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import oracle.jbo.RowSet;

import org.junit.jupiter.api.Test;

import zalnoto.model.views.AppWhOrgVORowImpl;

class AddressAndChoiceListTest extends ModuleTest {
    /**
     * Sorted, so the assertions do not depend on the order in which the query returns rows.
     */
    private static List<Object> values(RowSet rows, String attribute) {
        return Arrays.stream(rows.getAllRowsInRange()).map(r -> r.getAttribute(attribute)).sorted()
            .collect(Collectors.toList());
    }

    @Test
    void addressNameIsLookedUpInTheWarehousesContext() throws Exception {
        String insert = "INSERT INTO APP.APP$ADDS (CLD_ID, SLOC_ID, ADDS_ID, ADDS) VALUES (?, ?, ?, ?)";
        // Both addresses share id A1 and service location 7, and only the cloud differs, so the
        // expected C1 text shows that the lookup is bound to the row's cloud from pageFlowScope.
        execute(insert, "C1", 7, "A1", "Harbour road 1");
        execute(insert, "C2", 7, "A1", "Other cloud's road");
        AppWhOrgVORowImpl withAddress = (AppWhOrgVORowImpl)newWarehouse("Main");
        withAddress.setAddsId("A1");
        assertEquals("Harbour road 1", withAddress.getAttribute("AddressTrans"));

        AppWhOrgVORowImpl without = (AppWhOrgVORowImpl)newWarehouse("North");
        assertNull(without.getAddressTrans());
        // A typed value is read back as it was set, not replaced by a lookup.
        withAddress.setAddressTrans("Typed road");
        assertEquals("Typed road", withAddress.getAddressTrans());
    }

    @Test
    void choiceListsHoldTheirTablesRows() throws Exception {
        for (String table : List.of("APP$WH$ONRSHP$TYPE", "APP$WH$STRG$TYPE")) {
            // Each choice table gets rows 1 and 2, named after the table, which gives the expected
            // lists below.
            execute("INSERT INTO APP." + table + " (TYPE_ID, TYPE_NM) VALUES (?, ?), (?, ?)", 1, table + " 1", 2, table + " 2");
        }
        execute("INSERT INTO APP.APP$ADDS (CLD_ID, SLOC_ID, ADDS_ID, ADDS) VALUES (?, ?, ?, ?), (?, ?, ?, ?)",
                "C1", 7, "A1", "Harbour road 1", "C1", 7, "A2", "Mill lane 2");
        AppWhOrgVORowImpl row = (AppWhOrgVORowImpl)newWarehouse("Main");

        assertEquals(List.of("Harbour road 1", "Mill lane 2"), values(row.getLOVAddsIdVO1(), "Adds"));
        assertEquals(List.of("APP$WH$ONRSHP$TYPE 1", "APP$WH$ONRSHP$TYPE 2"), values(row.getLOVOwnrShipTypVO1(), "TypeNm"));
        assertEquals(List.of("APP$WH$STRG$TYPE 1", "APP$WH$STRG$TYPE 2"), values(row.getLOVStorageTypVO1(), "TypeNm"));
    }
}
