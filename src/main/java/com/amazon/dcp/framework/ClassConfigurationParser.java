package com.amazon.dcp.framework;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Generic class configuration file parser which lets the classes that DCP instantiates be overridden by the
 * dcp_class_configuration.xml resource.
 */
public class ClassConfigurationParser {
    private static final String TAG = ClassConfigurationParser.class.getName();
    private final Context mContext;
    private Map<String, String> mKeyToClassName;
    private final ReflectionHelper mRefHelper;

    public ClassConfigurationParser(Context context) {
        mContext = context.getApplicationContext();
        mRefHelper = new ReflectionHelper();
    }

    /**
     * If the class configuration file specifies a mapping between key and a class name, the class will be instantiated
     * and returned. If the class loader cannot load the class or is not assignable from the specifiedClass the default
     * class will be instantiated and returned instead.
     * 
     * @param key the key of a class name to look up in the configuration file
     * @param specifiedClass the class that you expect the class name to be
     * @param defaultClass the default class to instantiate if the configuration does not specify a class
     * @return an instance of a class
     */
    public <T> T getClassFromConfigurationFile(String key, Class<T> specifiedClass, Class<? extends T> defaultClass) {
        T newClass = getClass(key, specifiedClass);
        if (newClass == null) {
            newClass = createClass(defaultClass);
        }
        return newClass;
    }

    private <T> T getClass(String key, Class<T> specifiedClass) {
        T specified = null;
        Map<String, String> keyToClassNames = getKeyToClassName();
        if (keyToClassNames != null && keyToClassNames.containsKey(key)) {
            String className = keyToClassNames.get(key);
            try {
                Class<?> cli = Class.forName(className);

                if (!specifiedClass.isAssignableFrom(cli)) {
                    String message = String.format("key %s specified a class %s which is not assignable from class %s",
                            key, className, specifiedClass.getName());
                    Log.e(TAG, message);
                } else {
                    Class<? extends T> correctTypeClass = cli.asSubclass(specifiedClass);
                    specified = createClass(correctTypeClass);
                }
            } catch (ClassNotFoundException e) {
                String message = String.format("class %s does not exist.", className);
                Log.e(TAG, message);
            }
        } else {
            String message = String.format("The configuration file does not have a key for %s", key);
            Log.e(TAG, message);
        }
        return specified;
    }

    private synchronized Map<String, String> getKeyToClassName() {
        // The configuration file is read once and the result is cached.
        if (mKeyToClassName == null) {
            mKeyToClassName = parseClassConfigurationFile();
        }
        return mKeyToClassName;
    }

    /**
     * Parses dcp_class_configuration.xml into a map of keys to class names. Returns null if the file cannot be found
     * or opened.
     */
    private Map<String, String> parseClassConfigurationFile() {
        Map<String, String> config = null;
        // get the file
        int resId = mContext.getResources().getIdentifier("dcp_class_configuration", "xml", mContext.getPackageName());
        // if it cannot be found, log an error
        if (resId == 0) {
            Log.e(TAG, "Could not find class configuration file dcp_class_configuration.xml");
        } else {
            // if the file can be found, parse it and store the result to return
            // later
            XmlResourceParser xml = null;
            try {
                xml = mContext.getResources().getXml(resId);
                if (xml != null) {
                    config = new HashMap<String, String>();
                    int eventType = xml.getEventType();
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType == XmlPullParser.START_TAG) {
                            String name = xml.getName();
                            if ("class".equals(name)) {
                                String key = xml.getAttributeValue(null, "key");
                                String value = xml.getAttributeValue(null, "value");
                                if (key != null) {
                                    config.put(key, value);
                                }
                            }
                        }
                        eventType = xml.next();
                    }
                } else {
                    Log.e(TAG, "Could not get xml for file dcp_class_configuration.xml");
                }
            } catch (XmlPullParserException e) {
                Log.e(TAG, "XML class configuration could not be parsed", e);
                //An empty map keeps the file from being parsed again on every later call to getClass
                config = new HashMap<String, String>();
            } catch (IOException e) {
                Log.e(TAG, "XML class configuration could not be parsed", e);
                //An empty map keeps the file from being parsed again on every later call to getClass
                config = new HashMap<String, String>();
            } finally {
                if (xml != null) {
                    xml.close();
                }
            }
        }
        return config;
    }

    private <T> T createClass(Class<T> specifiedClass) {
        Log.i(TAG, String.format("Attempting to create %s with android.content.Context constructor.", specifiedClass.toString()));
        T c = mRefHelper.createInstance(specifiedClass, Arrays.asList(new Class<?>[] { android.content.Context.class }),
                Arrays.asList(new android.content.Context[] { mContext }));
        if (c == null) {
            Log.i(TAG, "No Context constructor found, attempting default constructor");
            c = mRefHelper.createInstance(specifiedClass);
        }
        return c;
    }
}
