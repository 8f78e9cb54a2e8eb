package com.amazon.devicemessaging.server.multiplexer;

import com.amazon.devicemessaging.server.api.Message;
import com.amazon.devicemessaging.server.api.MulticastResult;
import com.amazon.devicemessaging.server.api.Result;
import com.amazon.devicemessaging.server.api.Sender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/** 
 * Multiplexing Sender chooses which sender the registrationId should be sent to based on 
 * the registrationId prefix and provides callers the capability of sending the message to the 
 * registrationId.
 */
public class MultiplexingSender implements Sender {
  private final static Logger logger = Logger.getLogger(MultiplexingSender.class.getName());

  private final Chooser chooser;
  
  /**
   * Initializes a multiplexing sender.
   * 
   * @param chooser Chooses the Sender for each registrationId.
   */
  public MultiplexingSender(Chooser chooser) {
    this.chooser = chooser;
  }

  @Override
  public Result send(Message msg, String regId, int retries) throws IOException {
    // A single id needs no grouping. It goes straight to the chosen sender with the caller's retry
    // count.
    Sender sender = chooser.choose(regId);
    return sender.send(msg, regId, retries);
  }

  @Override
  public Result sendNoRetry(Message msg, String registrationId) throws IOException {
    return send(msg, registrationId, 0);
  }

  @Override
  public MulticastResult send(Message msg, List<String> regIds, int retries) throws IOException {
    // Throws IllegalArgumentException on an empty list before anything is sent.
    Map<Sender, List<String>> regIdsGroup = validateAndSeparateRegistrationIds(regIds);

    // This is the list of per-sender multicast results to be consolidated.
    List<MulticastResult> results = new ArrayList<MulticastResult>();
    // This is the map of registrationIds to Results that is the reverse-mapping
    // from the sender that processed it back to the registrationId 
    Map<String, Result> resultMap = new HashMap<String, Result>();

    // Makes one send call per distinct sender, in HashMap order, which is unspecified. An
    // IOException from any group ends the whole call, even when earlier groups were already sent.
    for (Map.Entry<Sender, List<String>> entry : regIdsGroup.entrySet())  {
      Sender sender = entry.getKey();
      List<String> regs = entry.getValue();
      // returns a MulticastResult and sets it in results array list.
      MulticastResult senderMulticastResult 
        = sender.send(msg, regs, retries);
      results.add(senderMulticastResult);
      Iterator<Result> resultIter = senderMulticastResult.getResults().iterator();
      Iterator<String> regIdIter = regs.iterator();
      // Ids and results are paired by position. If a sender returns fewer results than ids, the
      // unmatched ids get no entry and show up as null results in the output. A duplicate id
      // overwrites its earlier entry.
      while (regIdIter.hasNext() && resultIter.hasNext()) {
        String regId = regIdIter.next();
        Result result = resultIter.next();
        resultMap.put(regId, result);
      }
    }
    // consolidate all the multicast results into a single multicast result
    return consolidateResult(results, regIds, resultMap);
  }

  @Override
  public MulticastResult sendNoRetry(Message msg, List<String> regIds) throws IOException {
    return send(msg, regIds, 0);
  }
  
  /**
   * This method performs a validation on the list of registrationIds and throws exception 
   * if it finds no registrationIds to be processed. This method also groups 
   * the registrationIds by the Sender chosen for each of them.
   * @param registrationIds
   * @return map of Sender to the registerationIds that will be associated with that Sender.
   */
  private Map<Sender, List<String>> validateAndSeparateRegistrationIds(List<String> registrationIds) {
    // map of the Sender to to the List of registationIds associated with that Sender
    Map<Sender, List<String>> regIdsMap = new HashMap<Sender, List<String>>();
    if (registrationIds.isEmpty()) {
      throw new IllegalArgumentException("At least 1 registration Id must be specified");
    }
    for (String registrationId : registrationIds) {
      Sender sender = chooser.choose(registrationId);
      // Senders are map keys, so grouping relies on Sender equals and hashCode. With identity
      // equality, each sender instance forms one group.
      if (!regIdsMap.containsKey(sender)) {
        regIdsMap.put(sender, new ArrayList<String>());
      }
      List<String> regList = regIdsMap.get(sender);
      regList.add(registrationId);
      // Logs every registration id at INFO level.
      logger.info(String.format("RegistrationId:%s will be sent with Sender:%s",
          registrationId, sender.getClass().getSimpleName()));
    }
    return regIdsMap;
  }

  /**
   * This method will consolidate all the multicast results and result maps into 
   * one combined multicast result
   * @param results list of per provider multicast results
   * @param registartionIds registrationIds on the original call
   * @param resultMap map of the registrationIds to the result of that registrationId
   * @return a consolidated multicast result
   */
  private MulticastResult consolidateResult(List<MulticastResult> results, 
      List<String> registartionIds, Map<String, Result> resultMap) {
    int success = 0;
    int failure = 0;
    int canonicalIds = 0;
    List<Long> multicastIds = new ArrayList<Long>();
    
    // Counts are summed across senders. For example, ADM with 2 successes and 1 failure plus GCM
    // with 3 successes gives 5 successes and 1 failure.
    for (MulticastResult multicastResult : results)  {
      success += multicastResult.getSuccess();
      failure += multicastResult.getFailure();
      canonicalIds += multicastResult.getCanonicalIds();
      multicastIds.add(multicastResult.getMulticastId());
      multicastIds.addAll(multicastResult.getRetryMulticastIds());
    }
    // this is the multicastId of the first MulticastResult and is 
    // set to the consolidated MulticastResult
    long multicastId = multicastIds.remove(0);
    // the remaining multicastIds are kept as retry multicastIds
    MulticastResult.Builder builder 
      = new MulticastResult.Builder(success, failure, 
          canonicalIds, multicastId).retryMulticastIds(multicastIds);
    // add the results in the order of the registrationIds as per the original request.
    for (String registartionId : registartionIds) {
      Result result = resultMap.get(registartionId);
      builder.addResult(result);
    }
    
    return builder.build();
  }
}
