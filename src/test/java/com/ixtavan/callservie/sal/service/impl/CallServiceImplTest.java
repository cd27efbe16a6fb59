/*
 * Runs CallService end to end. TelephonyProvider and FileServer HTTP servers start first, then the
 * Spring context from CallServiceConfig on the database of jdbc.properties. Each test places its
 * own calls and reads them back by callSid through getCallResult or CallRecordInfoDao, so tests
 * share the database and the servers but no rows. Together the tests pin the state numbers a call
 * row passes through: -2 after placing, 0 when refused, 1 once established and 2 after hangup.
 */
package com.ixtavan.callservie.sal.service.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import com.google.common.collect.Lists;
import com.ixtavan.callservice.dal.dao.CallRecordInfoDao;
import com.ixtavan.callservice.dal.po.CallRecordInfo;
import com.ixtavan.callservie.sal.CallServiceConfig;
import com.ixtavan.callservie.sal.dto.RLBiCallRequest;
import com.ixtavan.callservie.sal.dto.RLCallRecordDetailDto;
import com.ixtavan.callservie.sal.dto.auth.HangupRequest;
import com.ixtavan.callservie.sal.dto.auth.RLCallbackBaseRequest;
import com.ixtavan.callservie.sal.service.CallService;
import com.ixtavan.commons.lang.utils.PropertiesReader;
import com.sun.net.httpserver.HttpServer;

import standin.FileServer;
import standin.TelephonyProvider;

/**
 * The jobs of CallService through the Spring context on MariaDB, with the provider and file
 * server stand-ins.
 */
public class CallServiceImplTest {

    static AnnotationConfigApplicationContext context;
    static HttpServer provider;
    static HttpServer fileServer;
    /**
     * These are the bytes FileServer serves as R2.wav, and every copied recording is compared with
     * them byte for byte.
     */
    static byte[] recording = "RIFF recording".getBytes(StandardCharsets.UTF_8);
    /**
     * Points at the R2.wav that start writes into FileServer's folder.
     */
    static String recordingUrl = "http://127.0.0.1:18092/R2.wav";
    static CallService callService;
    static CallRecordInfoDao infoDao;

    @BeforeClass
    public static void start() throws Exception {
        provider = TelephonyProvider.start();
        // A fresh temporary folder for each run holds the one recording.
        Path folder = Files.createTempDirectory("files");
        Files.write(folder.resolve("R2.wav"), recording);
        fileServer = FileServer.start(folder);
        context = new AnnotationConfigApplicationContext(CallServiceConfig.class);
        callService = context.getBean(CallService.class);
        infoDao = context.getBean(CallRecordInfoDao.class);
    }

    @AfterClass
    public static void stop() {
        // The context is closed first, then both servers stop with a delay of 0 seconds.
        context.close();
        provider.stop(0);
        fileServer.stop(0);
    }

    /**
     * Every call comes from the same source mobile. The callBack ends with the request's uniqKey
     * as read at this point, and tests compare the stored callBack with it.
     */
    static RLBiCallRequest request(String targetMobile) {
        RLBiCallRequest request = new RLBiCallRequest();
        request.setSourceMobile("13812345678");
        request.setTargetMobile(targetMobile);
        request.setCallBack("http://127.0.0.1/callback/" + request.getUniqKey());
        return request;
    }

    /**
     * No action is set, so the tests expect the callbacks to find the call from the callSid alone.
     */
    static RLCallbackBaseRequest callback(String callSid) {
        RLCallbackBaseRequest callback = new RLCallbackBaseRequest();
        callback.setCallSid(callSid);
        return callback;
    }

    @Test
    public void makeCallStoresTheProvidersCall() throws Exception {
        RLBiCallRequest request = request("13987654321");
        String callSid = callService.makeCall(request);

        // TelephonyProvider.calls holds the sids the provider has placed, and a cancel removes a
        // sid again.
        assertTrue(TelephonyProvider.calls.contains(callSid));
        List<RLCallRecordDetailDto> result = callService.getCallResult(callSid);
        assertEquals(1, result.size());
        assertEquals(request.getUniqKey(), result.get(0).getUniqKey());
        assertEquals("13987654321", result.get(0).getTargetMobile());
        assertEquals(request.getCallBack(), result.get(0).getCallBack());
        assertEquals(callSid, result.get(0).getInfo().getCallSid());
        // -2 is the state expected right after placing, before any callback arrives.
        assertEquals(-2, result.get(0).getInfo().getState());
    }

    @Test
    public void makeCallRefusedStoresAFailedRow() throws Exception {
        // A blank target mobile is expected to be refused, so makeCall returns "" yet still stores
        // a row.
        RLBiCallRequest request = request(" ");
        assertEquals("", callService.makeCall(request));

        // There is no callSid to search by, so the row is found by joining on record_id and
        // matching the request's uniq_key.
        Integer state = context.getBean(NamedParameterJdbcTemplate.class).queryForObject(
                "SELECT i.state FROM call_record_info i JOIN call_record r ON r.id = i.record_id WHERE r.uniq_key = :uniqKey",
                Collections.singletonMap("uniqKey", request.getUniqKey()), Integer.class);
        // 0 marks a refused call.
        assertEquals(0, state.intValue());
    }

    @Test
    public void callEstablishWritesOnlyStateAndUpdateTime() throws Exception {
        RLBiCallRequest request = request("13987654321");
        String callSid = callService.makeCall(request);
        CallRecordInfo stale = infoDao.getRecordInfoByCallSid(callSid);
        // url and state both change in memory, but only state and updateTime are written, so the
        // stored url must stay the "" that makeCall left.
        stale.setUrl("http://127.0.0.1/not-written.wav");
        stale.setState(1);
        infoDao.update(stale, new String[] { "state", "updateTime" });
        assertEquals("", infoDao.getRecordInfoByCallSid(callSid).getUrl());

        // callEstablish is expected to answer with the callBack, and state 1 must still hold
        // afterwards.
        assertEquals(request.getCallBack(), callService.callEstablish(callback(callSid)));
        assertEquals(1, callService.getCallResult(callSid).get(0).getInfo().getState());
    }

    @Test
    public void hangupStoresTheCallsEnd() throws Exception {
        RLBiCallRequest request = request("13987654321");
        String callSid = callService.makeCall(request);
        HangupRequest hangup = new HangupRequest();
        hangup.setCallSid(callSid);
        hangup.setAlertingDuration("5");
        hangup.setTalkDuration("42");
        // The durations and bye type arrive as strings and are expected to be stored as the ints
        // 5, 42 and 3.
        hangup.setByetype("3");

        assertEquals(request.getCallBack(), callService.hangup(hangup, "http://127.0.0.1/r.wav"));
        // A second hangup with an empty address is expected to keep the first recording address
        // rather than clear it.
        assertEquals(request.getCallBack(), callService.hangup(hangup, ""));
        RLCallRecordDetailDto result = callService.getCallResult(callSid).get(0);
        // 2 marks a call that has been hung up.
        assertEquals(2, result.getInfo().getState());
        assertEquals(5, result.getInfo().getAlertingDuration());
        assertEquals(42, result.getInfo().getTalkDuration());
        assertEquals(3, result.getInfo().getByeType());
        assertEquals("http://127.0.0.1/r.wav", result.getInfo().getAudioUrl());
    }

    @Test
    public void unknownCallSidGivesNoCallBack() {
        HangupRequest hangup = new HangupRequest();
        hangup.setCallSid("unknown");
        // An unknown callSid, and also a null one, is expected to give "" rather than throw.
        assertEquals("", callService.hangup(hangup, "http://127.0.0.1/r.wav"));
        assertEquals("", callService.callEstablish(callback("unknown")));
        assertEquals("", callService.callEstablish(callback(null)));
    }

    @Test
    public void cancelCallCancelsAPlacedCall() throws Exception {
        String callSid = callService.makeCall(request("13987654321"));
        callService.cancelCall(callSid);
        assertFalse(TelephonyProvider.calls.contains(callSid));
    }

    @Test
    public void getCallResultQueriesEachSidOnce() throws Exception {
        String a = callService.makeCall(request("13987654321"));
        String b = callService.makeCall(request("13987654322"));
        // a appears twice but each distinct sid is expected once, so three names give two results.
        assertEquals(2, callService.getCallResult(a + "," + b + "," + a).size());
        // A blank list is expected to give an empty result.
        assertTrue(callService.getCallResult(" ").isEmpty());
    }

    /**
     * Places a call and hangs it up with only the callSid and the recording address set, then
     * returns the sid.
     */
    static String hungUp(String url) throws Exception {
        HangupRequest hangup = new HangupRequest();
        hangup.setCallSid(callService.makeCall(request("13987654321")));
        callService.hangup(hangup, url);
        return hangup.getCallSid();
    }

    /**
     * A copied recording is expected to sit under img.server and to serve exactly the original
     * bytes.
     */
    static void assertCopied(String callSid) throws Exception {
        String audioUrl = callService.getCallResult(callSid).get(0).getInfo().getAudioUrl();
        assertTrue(audioUrl, audioUrl.startsWith(PropertiesReader.getValue("upload", "img.server")));
        assertArrayEquals(recording, IOUtils.toByteArray(new URL(audioUrl)));
    }

    @Test
    public void syncCallRecordCopiesEachPageOfRecordings() throws Exception {
        // A call with no recording address, which the sync is expected to skip.
        String unrecorded = hungUp("");
        // An address with no file behind it on FileServer, so its download fails.
        String missing = hungUp("http://127.0.0.1:18092/missing.wav");
        List<String> recorded = Lists.newArrayList();
        // more than a page of 20, the last on the second page at least
        for (int i = 0; i < 21; i++) {
            recorded.add(hungUp(recordingUrl));
        }
        // A single run is expected to copy the recordings on every page.
        callService.syncCallRecord();

        for (String callSid : recorded) {
            assertCopied(callSid);
        }
        // The call with no address keeps "", and the failed one keeps the provider's address while
        // all the other calls are still copied.
        assertEquals("", callService.getCallResult(unrecorded).get(0).getInfo().getAudioUrl());
        assertEquals("http://127.0.0.1:18092/missing.wav", callService.getCallResult(missing).get(0).getInfo().getAudioUrl());
    }

    @Test
    public void downloadRecordFileCopiesOneCallsRecording() throws Exception {
        String callSid = hungUp(recordingUrl);
        // downloadRecordFile takes the record id as a string, not the callSid.
        callService.downloadRecordFile(String.valueOf(infoDao.getRecordInfoByCallSid(callSid).getRecordId()));
        assertCopied(callSid);
    }
}
