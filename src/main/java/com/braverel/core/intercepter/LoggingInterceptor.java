/*
 * Spring before and after-returning advice that logs entry and exit of advised methods under a
 * logger for the declaring class. On entry, when info logging is enabled, it writes one line per
 * argument; arguments whose class name contains .po. are expanded by reflectively calling each
 * declared method whose name begins with get and logging its name minus the get prefix, its return
 * type and its value.
 */
package com.braverel.core.intercepter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.springframework.aop.AfterReturningAdvice;
import org.springframework.aop.MethodBeforeAdvice;

/**
 * 拦截器
 * 
 */
public class LoggingInterceptor implements MethodBeforeAdvice, AfterReturningAdvice {

    private static Logger logger = null;

    @Override
    public void before(Method method, Object[] args, Object target) throws Throwable {
        logger = Logger.getLogger(method.getDeclaringClass());
        logger.info("Beginning method: " + method.getDeclaringClass().getName() + "." + method.getName() + "()");
        // The entry line is logged before this check; only the per-argument detail is skipped when
        // info is off.
        if (logger.isInfoEnabled()) {
            for (int i = 0; i < args.length; i++) {
                Object value = args[i];
                if (value == null) {
                    logger.info("param[" + i + "] " + " " + method.getParameterTypes()[i] + ": " + "null");
                } else if (value.getClass().isPrimitive()) {
                    logger.info("param[" + i + "] " + " " + value.getClass().getName() + ": " + args[i]);
                } else {
                    String className = value.getClass().getName();
                    if (className.contains(".po.")) {
                        // getDeclaredMethods lists only methods declared on the argument's own
                        // class, not inherited ones; a getter that cannot be invoked, such as a
                        // private one or one needing parameters, is logged as null after a warning
                        // from getPropertyByInvoke.
                        Method[] methods = value.getClass().getDeclaredMethods();
                        logger.info("param[" + i + "] " + " " + className);
                        for (int j = 0; j < methods.length; j++) {
                            if (methods[j].getName().startsWith("get")) {
                                logger.info(" " + methods[j].getName().substring(3) + " " + "(" + methods[j].getReturnType().getName() + ")" + ": " + getPropertyByInvoke(value, methods[j]));
                            }
                        }
                    } else {
                        logger.info("param[" + i + "] " + " " + value.getClass().getName() + ": " + args[i]);
                    }
                }
            }
        }
    }

    @Override
    public void afterReturning(Object returnValue, Method method, Object[] args, Object target) throws Throwable {
        if (logger == null) {
            logger = Logger.getLogger(method.getDeclaringClass());
        }
        logger.info("Ending method: " + method.getDeclaringClass().getName() + "." + method.getName() + "()");
    }

    /**
     * <p>
     * 通过invoke方式获得属性值
     * </p>
     * 
     * @param owner
     * @param method
     * @return Object
     */
    private Object getPropertyByInvoke(Object owner, Method method) {
        // Any reflection failure is logged as a warning and yields null, so one bad getter does
        // not stop the parameter logging.
        Object result = null;
        try {
            result = method.invoke(owner);
        } catch (IllegalArgumentException e) {
            logger.warn("getting property is occur exception , cause" + e);
        } catch (IllegalAccessException e) {
            logger.warn("getting property is occur exception , cause" + e);
        } catch (InvocationTargetException e) {
            logger.warn("getting property is occur exception , cause" + e);
        }
        return result;
    }

}
