package zalnoto.model.module;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import zalnoto.model.module.client.ZalnoToAMSample;

class ZalnoToAMSampleTest extends ModuleTest {
    @Test
    void sampleSavesItsWarehouseOnceAndNotATakenName() throws Exception {
        String[] args = { "C1", "7", "HO1", "O1", "42", "Main" };
        ZalnoToAMSample.main(args);
        assertEquals(1, select("SELECT * FROM APP.APP$WH$ORG WHERE WH_NM = 'MAIN'").size());
        ZalnoToAMSample.main(args);
        assertEquals(1, select("SELECT * FROM APP.APP$WH$ORG").size());
    }
}
