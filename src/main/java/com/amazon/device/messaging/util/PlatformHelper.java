/*
 * Chooses which dispatcher handles an incoming account message and answers platform questions
 * about multiple user profiles. The constructor injects the dispatcher factories and the user
 * manager into fields. getMainDispatcher picks a top-level dispatcher. At a second tier,
 * getV2Subdispatcher picks among ADM, legacy ADM and legacy V2 handlers. acceptedByV2Dispatcher
 * reports whether any of those three would take a message.
 */
package com.amazon.device.messaging.util;

import amazon.os.AmazonUserManager;

import com.amazon.dcp.framework.daggerscopes.ContextSingleton;
import com.amazon.dcp.messaging.Message;
import com.amazon.device.messaging.ADMDispatcher;
import com.amazon.device.messaging.ADMDispatcherFactory;
import com.amazon.device.messaging.AccountMessage;
import com.amazon.device.messaging.BinderDispatcher;
import com.amazon.device.messaging.Dispatcher;
import com.amazon.device.messaging.LegacyADMDispatcher;
import com.amazon.device.messaging.LegacyADMDispatcherFactory;
import com.amazon.device.messaging.LegacyV2Dispatcher;
import com.amazon.device.messaging.NonThrowingDispatcher;
import com.amazon.device.messaging.V1Dispatcher;
import com.amazon.device.messaging.V2Dispatcher;
import com.amazon.device.messaging.daggerComponent.DaggerAndroidComponent;

import javax.inject.Inject;

@ContextSingleton
public class PlatformHelper
{
    @Inject V1Dispatcher.Factory mV1DispatcherFactory;
    
    @Inject V2Dispatcher.Factory mV2DispatcherFactory;
    
    @Inject
    ADMDispatcherFactory mADMDispatcherFactory;
    
    @Inject
    LegacyADMDispatcherFactory mLegacyADMDispatcherFactory;
    
    @Inject
    LegacyV2Dispatcher.Factory mLegacyV2DispatcherFactory;
    
    @Inject BinderDispatcher.Factory mBinderDispatcherFactory;
    
    @Inject AmazonUserManager mAmazonUserManager;
    
    public PlatformHelper()
    {
        DaggerAndroidComponent.getComponent().inject(this);
    }
    
    /**
     * Return true if AmazonUserManager is present on the current platform.
     **/
    public boolean isMultipleProfileHelperAvailable()
    {
        // Loads the class by name. ClassNotFoundException means the platform lacks the class and
        // yields false.
        try
        {
            Class.forName("amazon.os.AmazonUserManager");
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }
    
    public boolean supportsMultipleProfiles()
    {
        // Depends on mAmazonUserManager having been injected.
        return mAmazonUserManager.supportsMultipleProfiles();
    }
    
    /**
     * Checks V1, then Binder, then V2, and returns a dispatcher from the first whose accepts test
     * passes. A message that several of them accept goes to the earliest one, and a message none
     * of them accept throws.
     */
    public NonThrowingDispatcher getMainDispatcher(AccountMessage accountMessage)
    {
        Message message = accountMessage.getMessage();
        if (V1Dispatcher.accepts(message))
        {
            return mV1DispatcherFactory.create(accountMessage);
        }
        
        if (BinderDispatcher.accepts(message))
        {
            return mBinderDispatcherFactory.create(accountMessage);
        }
        
        if (V2Dispatcher.accepts(message))
        {
            return mV2DispatcherFactory.create(accountMessage);
        }
        
        // The error names the message id, topic and payload size; for example, a 12-byte payload
        // prints "payload: 12 bytes.".
        throw new UnsupportedOperationException(String.format("Message not accepted by any dispatchers. Message %s, topic: %s, payload: %d bytes.",
                                                              message.getId(),
                                                              message.getTopic(),
                                                              message.getPayload().length));
    }
    
    /**
     * True when any of the three V2 sub-dispatchers accepts the message. getV2Subdispatcher tests
     * the first two in the same order.
     */
    public static boolean acceptedByV2Dispatcher(Message message)
    {
        return ADMDispatcher.accepts(message) || LegacyADMDispatcher.accepts(message) || LegacyV2Dispatcher.accepts(message);
    }
    
    /**
     * Unlike getMainDispatcher, this never throws. ADM is tried before legacy ADM, and every other
     * message gets a legacy V2 dispatcher, including messages that LegacyV2Dispatcher.accepts
     * would reject.
     */
    public Dispatcher getV2Subdispatcher(AccountMessage accountMessage)
    {
        final Message innerMessage = accountMessage.getMessage();
        if (ADMDispatcher.accepts(innerMessage))
        {
            return mADMDispatcherFactory.create(accountMessage);
        }
        
        if (LegacyADMDispatcher.accepts(innerMessage))
        {
            return mLegacyADMDispatcherFactory.create(accountMessage);
        }
        
        // Anything else falls back to the legacy v2 dispatcher
        return mLegacyV2DispatcherFactory.create(accountMessage);
    }
    
    public static String getResponseTopic()
    {
        return "amazon.messaging.response";
    }
}
