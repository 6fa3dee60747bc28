/*
 * Runs the sample twice with the same arguments. The second run finds MAIN taken and rolls back,
 * so one row remains.
 */
package zalnoto.model.module;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import zalnoto.model.module.client.ZalnoToAMSample;

class ZalnoToAMSampleTest extends ModuleTest {
    @Test
    void sampleSavesItsWarehouseOnceAndNotATakenName() throws Exception {
        // These are the same context values that the test setup fills.
        String[] args = { "C1", "7", "HO1", "O1", "42", "Main" };
        ZalnoToAMSample.main(args);
        assertEquals(List.of(Map.of("wh_nm", "MAIN")), select("SELECT WH_NM FROM APP.APP$WH$ORG"));
        ZalnoToAMSample.main(args);
        assertEquals(List.of(Map.of("wh_nm", "MAIN")), select("SELECT WH_NM FROM APP.APP$WH$ORG"));
    }
}
