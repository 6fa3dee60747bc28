// Stand-in for Oracle ADF's runtime (not Oracle's code): the per-thread context that holds
// pageFlowScope and evaluates EL against it through the javax.el implementation.
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.StandardELContext;

public class ADFContext {
    /**
     * One scope per thread for its life; ADF's lives per task flow.
     */
    private static final ThreadLocal<ADFContext> CURRENT = ThreadLocal.withInitial(ADFContext::new);

    private final Map<String, Object> pageFlowScope = new HashMap<>();
    private final ExpressionFactory expressionFactory = ExpressionFactory.newInstance();
    private final StandardELContext elContext = new StandardELContext(expressionFactory);

    private ADFContext() {
        elContext.getVariableMapper().setVariable("pageFlowScope",
            expressionFactory.createValueExpression(pageFlowScope, Map.class));
    }

    public static ADFContext getCurrent() {
        return CURRENT.get();
    }

    /** The task flow's scope; the caller fills it, as the task flow does. */
    public Map<String, Object> getPageFlowScope() {
        return pageFlowScope;
    }

    public ELContext getELContext() {
        return elContext;
    }

    public ExpressionFactory getExpressionFactory() {
        return expressionFactory;
    }
}
