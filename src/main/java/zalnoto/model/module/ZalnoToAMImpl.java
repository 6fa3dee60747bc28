package zalnoto.model.module;

import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.ViewObjectImpl;

/**
 * The application module of the warehouse set-up: its view object instances and client methods.
 */
public class ZalnoToAMImpl extends ApplicationModuleImpl {
    public ZalnoToAMImpl() {
    }

    /** The warehouses of the context: view object instance AppWhOrgVO1. */
    public ViewObjectImpl getAppWhOrgVO1() {
        return (ViewObjectImpl)findViewObject("AppWhOrgVO1");
    }

    /** The address lookup of AddressTrans: view object instance lovAddsTune. */
    public ViewObjectImpl getlovAddsTune() {
        return (ViewObjectImpl)findViewObject("lovAddsTune");
    }
}
