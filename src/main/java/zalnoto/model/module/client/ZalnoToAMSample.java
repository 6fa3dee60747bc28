/*
 * Runs one warehouse create from the command line against a local module. It fills pageFlowScope
 * from the arguments, lists the context, and inserts a row named by the sixth argument. It commits
 * only when CheckDuplicateName finds no other saved warehouse of that name, else it rolls back,
 * and then it lists the context again.
 */
package zalnoto.model.module.client;

import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;

import zalnoto.model.module.common.ZalnoToAM;

/**
 * Sample client, the task flow's part: creates a warehouse in a context and lists the context's
 * warehouses. Arguments: cloud id, service location, head-office org, org, user id, warehouse
 * name and, optionally, an address id.
 */
public class ZalnoToAMSample {
    public static void main(String[] args) {
        // The scope is filled before any row is created, since new rows take their context from
        // these values.
        Map<String, Object> scope = ADFContext.getCurrent().getPageFlowScope();
        scope.put("GLBL_APP_CLD_ID", args[0]);
        scope.put("GLBL_APP_SERV_LOC", args[1]);
        scope.put("GLBL_HO_ORG_ID", args[2]);
        scope.put("GLBL_APP_USR_ORG", args[3]);
        scope.put("GLBL_APP_USR", args[4]);
        ApplicationModule am = Configuration.createRootApplicationModule("zalnoto.model.module.ZalnoToAM", "ZalnoToAMLocal");
        try {
            ZalnoToAM module = (ZalnoToAM)am;
            // The argument order differs from the method's: args[1], the service location, goes
            // last and must parse as an integer, else NumberFormatException ends the run.
            module.executeCriteriaForWhOrg(args[0], args[2], args[3], Integer.valueOf(args[1]));
            ViewObject warehouses = am.findViewObject("AppWhOrgVO1");
            Row row = warehouses.createRow();
            warehouses.insertRow(row);
            row.setAttribute("WhNm", args[5]);
            if (args.length > 6) {
                row.setAttribute("AddsId", args[6]);
            }
            // The check reads the new row, which is current after insertRow, and skips that row's
            // own id, so only another saved warehouse counts.
            if ("Y".equals(module.CheckDuplicateName(args[5]))) {
                System.out.println("Warehouse name " + args[5] + " is taken; nothing saved");
                am.getTransaction().rollback();
            } else {
                am.getTransaction().commit();
                System.out.println("Saved warehouse " + row.getAttribute("WhId"));
            }
            module.executeCriteriaForWhOrg(args[0], args[2], args[3], Integer.valueOf(args[1]));
            for (Row warehouse : warehouses.getAllRowsInRange()) {
                System.out.println(warehouse.getAttribute("WhId") + "\t" + warehouse.getAttribute("WhNm") + "\t"
                                   + warehouse.getAttribute("Actv") + "\t" + warehouse.getAttribute("AddressTrans"));
            }
        } finally {
            Configuration.releaseRootApplicationModule(am, true);
        }
    }
}
