/*
 * Example: does the web layer's part for one call and no more. It creates the service's Spring
 * context, places a call between the two mobiles on its command line, passes the provider's
 * establish and hangup callbacks (the hangup with the recording address given as the third
 * argument), copies the recording with syncCallRecord, prints the call's result, then places a
 * second call and cancels it. bash start runs it with MariaDB and the stand-ins.
 */
import com.ixtavan.callservie.sal.CallServiceConfig;
import com.ixtavan.callservie.sal.constant.ByeType;
import com.ixtavan.callservie.sal.dto.RLBiCallRequest;
import com.ixtavan.callservie.sal.dto.auth.HangupRequest;
import com.ixtavan.callservie.sal.dto.auth.RLCallbackBaseRequest;
import com.ixtavan.callservie.sal.service.CallService;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class CallServiceExample {

    public static void main(String[] args) throws Exception {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(CallServiceConfig.class)) {
            CallService callService = context.getBean(CallService.class);
            RLBiCallRequest request = new RLBiCallRequest();
            request.setSourceMobile(args[0]);
            request.setTargetMobile(args[1]);
            request.setCallBack("http://127.0.0.1:8080/call/notify");
            String callSid = callService.makeCall(request);
            System.out.println("placed call " + callSid);

            RLCallbackBaseRequest established = new RLCallbackBaseRequest();
            established.setAction("CallEstablish");
            established.setCallSid(callSid);
            System.out.println("established, callBack " + callService.callEstablish(established));

            HangupRequest hangup = new HangupRequest();
            hangup.setAction("Hangup");
            hangup.setCallSid(callSid);
            hangup.setAlertingDuration("6");
            hangup.setTalkDuration("35");
            hangup.setByetype(String.valueOf(ByeType.CALL_BACK_CALLER_HANG_UP));
            hangup.setRecordurl(args[2]);
            System.out.println("hung up, callBack " + callService.hangup(hangup, hangup.getRecordurl()));

            callService.syncCallRecord();
            System.out.println("result " + callService.getCallResult(callSid));

            String second = callService.makeCall(request);
            callService.cancelCall(second);
            System.out.println("placed and canceled call " + second);
        }
    }
}
