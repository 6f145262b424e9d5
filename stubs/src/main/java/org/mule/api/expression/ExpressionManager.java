package org.mule.api.expression;

import java.util.HashMap;
import java.util.Map;

import org.mule.api.MuleMessage;
import org.mvel2.MVEL;

/** Stand-in for the host runtime's expression manager: MVEL evaluates #[...] with payload and message in scope. */
public class ExpressionManager {

    public Object evaluate(String expression, MuleMessage message) {
        Map<String, Object> variables = new HashMap<String, Object>();
        variables.put("payload", message.getPayload());
        variables.put("message", message);
        return MVEL.eval(expression.substring(2, expression.length() - 1), variables);
    }
}
