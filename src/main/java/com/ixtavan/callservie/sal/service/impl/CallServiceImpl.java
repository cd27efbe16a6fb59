/*
 * Stores a CallRecord for each requested two-way call, places the call through RLCallHelper, and
 * keeps a CallRecordInfo row linked to it by recordId whose state moves through failed,
 * established and finished. The call-established and hangup callbacks find the info row by
 * callSid, update it, and return the callback address stored on the parent CallRecord.
 * getCallResult joins info rows back to their records. Recorded audio at an info row's url is
 * copied through UploadFileUtils, for one record or in a paged sync over recent established and
 * finished rows, and the copied address replaces the stored url.
 */
package com.ixtavan.callservie.sal.service.impl;

import com.ixtavan.callservice.dal.dao.CallRecordDao;
import com.ixtavan.callservice.dal.dao.CallRecordInfoDao;
import com.ixtavan.callservice.dal.po.CallRecord;
import com.ixtavan.callservice.dal.po.CallRecordInfo;
import com.ixtavan.callservie.sal.constant.CallInfoStatus;
import com.ixtavan.callservie.sal.dto.RLBiCallRequest;
import com.ixtavan.callservie.sal.dto.RLBiCallResponse;
import com.ixtavan.callservie.sal.dto.RLCallRecordDetailDto;
import com.ixtavan.callservie.sal.dto.RLCallRecordInfoDto;
import com.ixtavan.callservie.sal.dto.auth.HangupRequest;
import com.ixtavan.callservie.sal.dto.auth.RLCallbackBaseRequest;
import com.ixtavan.callservie.sal.enums.MIMEType;
import com.ixtavan.callservie.sal.service.CallService;
import com.ixtavan.callservie.sal.utils.ronglian.BaseUtils;
import com.ixtavan.callservie.sal.utils.ronglian.RLCallHelper;
import com.ixtavan.callservie.sal.utils.ronglian.UploadFileUtils;
import com.ixtavan.commons.lang.utils.date.DateUtils;
import com.ixtavan.tianxiao.sqlbuilder.dto.PageDto;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CallServiceImpl implements CallService {

	private static final Logger log = LoggerFactory.getLogger(CallServiceImpl.class);
	@Resource
	private CallRecordDao callRecordDao;
	@Resource
	private CallRecordInfoDao callRecordInfoDao;

	@Override
	@Transactional(rollbackFor = Exception.class)
	public String makeCall(RLBiCallRequest params) {
		Long recordId = null;
		try {
			CallRecord record = params.convertToPo();
			// If this save throws, recordId stays null and callException writes nothing.
			recordId = callBefore(record);
			RLBiCallResponse result = RLCallHelper.bidirectionalCall(params);
			if (result != null) {
				CallRecordInfo recordInfo = result.convertToPo();
				recordInfo.setRecordId(recordId);
				callRecordInfoDao.save(recordInfo, new String[0]);
			}
			return result.getCallSid();
		} catch (Exception e) {
			callException(recordId);
			log.error("makeCall.failed, params:{}, e:{}", params, ExceptionUtils.getStackTrace(e));
		}
		return "";
	}

	/**
	 * Relies on the DAO save filling the generated id into the passed record.
	 */
	Long callBefore(CallRecord record) {
		callRecordDao.save(record, new String[0]);
		return record.getId();
	}

	void callException(Long recordId) {
		// With no saved record there is nothing to link a failure row to, so the method does
		// nothing.
		if (recordId != null) {
			Date now = new Date();
			CallRecordInfo recordInfo = new CallRecordInfo();
			// No call id comes back on failure, so one random UUID fills both callSid and orderId,
			// giving the row identifiers that match no real call.
			String uuid = UUID.randomUUID().toString();
			recordInfo.setCallSid(uuid);
			recordInfo.setOrderId(uuid);
			recordInfo.setCreateTime(now);
			recordInfo.setRecordId(recordId);
			recordInfo.setState(CallInfoStatus.STATUS_RETRUN_FAILED);
			recordInfo.setUpdateTime(now);
			recordInfo.setUrl("");
			callRecordInfoDao.save(recordInfo, new String[0]);
		}
	}

	@Override
	public List<RLCallRecordDetailDto> getCallResult(String callSids) {
		// Blank input returns an empty list. Otherwise the ids are split on commas without
		// trimming and gathered into a set, so "a,b,a" queries {a,b} while "a, b" queries "a" and
		// " b".
		if (StringUtils.isNotBlank(callSids)) {
			Collection<String> ids = Sets.newHashSet();
			if (callSids.contains(",")) {
				String[] arr = callSids.split(",");
				ids.addAll(Arrays.asList(arr));
			} else {
				ids.add(callSids);
			}
			List<CallRecordInfo> infos = callRecordInfoDao.getRecordInfoByCallSid(ids);
			List<RLCallRecordDetailDto> result = Lists.newArrayList();
			if (CollectionUtils.isNotEmpty(infos)) {
				Set<Long> recordIds = BaseUtils.getPropertiesList(infos, "recordId");
				List<CallRecord> records = callRecordDao.getByIds(recordIds, new String[0]);
				if (CollectionUtils.isNotEmpty(records)) {
					Map<Long, CallRecord> cache = BaseUtils.listToMap(records, "id");
					for (CallRecordInfo info : infos) {
						Long recordId = info.getRecordId();
						RLCallRecordDetailDto item = new RLCallRecordDetailDto();
						// Info rows whose parent record is missing are skipped, so the result can
						// be shorter than the list of matched info rows.
						if (cache.containsKey(recordId)) {
							CallRecord record = cache.get(recordId);
							RLCallRecordInfoDto recordInfo = new RLCallRecordInfoDto();
							BeanUtils.copyProperties(info, recordInfo);
							// The info row's url is exposed to callers as audioUrl.
							recordInfo.setAudioUrl(info.getUrl());
							
							BeanUtils.copyProperties(record, item);
							item.setInfo(recordInfo);
							result.add(item);
						}
					}
				}
			}
			return result;
		}
		return Lists.newArrayList();
	}

	@Override
	public void cancelCall(String callId) {
		RLCallHelper.cancelBidirectionalCall(callId);
	}

	@Override
	public void downloadRecordFile(String recordId) {
		// recordId must be numeric text; Long.valueOf throws NumberFormatException otherwise.
		CallRecordInfo info = callRecordInfoDao.getRecordInfoByRecordId(Long.valueOf(recordId));
		if (info != null) {
			info.setUrl(downloadAndUpload(info.getCallSid(), info.getUrl()));
			info.setUpdateTime(new Date());
			callRecordInfoDao.update(info, new String[]{"url", "updateTime"});
		} else {
			log.warn("no call record info by recordId:{}", recordId);
		}
	}

	@Override
	public String hangup(HangupRequest params, String url) {
		// 1.hangup callback
		// 2.update record status
		String callSid = params.getCallSid();
		String callBackUrl = "";
		if (StringUtils.isNotBlank(callSid)) {
			CallRecordInfo info = callRecordInfoDao.getRecordInfoByCallSid(callSid);
			if (info != null) {
				String alertingDuration = params.getAlertingDuration(); // 振铃时长
				String byeType = params.getByetype();
				String noAnswerEndtime = params.getNoAnswerEndtime();
				String talkDuration = params.getTalkDuration();

				// A blank url leaves the stored recording address in place.
				if (StringUtils.isNotBlank(url)) {
					info.setUrl(url);
				}
				// Blank numeric fields become 0 and any other text must parse as an int, so "15"
				// stores 15, "" stores 0 and "15s" throws NumberFormatException.
				info.setAlertingDuration(StringUtils.isNotBlank(alertingDuration) ? Integer.parseInt(alertingDuration) : 0);
				info.setBilldata(params.getBilldata());
				info.setByeType(StringUtils.isNotBlank(byeType) ? Integer.parseInt(byeType) : 0);
				info.setNoAnswerEndtime(
						StringUtils.isNotBlank(noAnswerEndtime) ? Integer.parseInt(noAnswerEndtime) : 0);
				info.setOrderId(params.getOrderid());
				info.setState(CallInfoStatus.STATUS_SUCC_FINISHED);
				info.setTalkDuration(StringUtils.isNotBlank(talkDuration) ? Integer.parseInt(talkDuration) : 0);
				info.setUpdateTime(new Date());
				callRecordInfoDao.update(info, new String[0]);
				// The parent record's callback address is returned; it stays empty when callSid is
				// blank or no info row matches.
				callBackUrl = getCallBackUrl(info.getRecordId());
			} else {
				log.warn("no call record info by callSid:{}", callSid);
			}
		} else {
			log.warn("no call record by callSid:{}", callSid);
		}
		return callBackUrl;
	}

	/**
	 * Returns an empty string when no record has this id; otherwise returns whatever callBack
	 * holds.
	 */
	String getCallBackUrl(Long recordId) {
		CallRecord record = callRecordDao.getById(recordId, new String[0]);
		String callBackUrl = "";
		if (record != null) {
			callBackUrl = record.getCallBack();
		}
		return callBackUrl;
	}

	@Override
	public String callEstablish(RLCallbackBaseRequest params) {
		String callSid = params.getCallSid();
		String callBackUrl = "";
		if (StringUtils.isNotBlank(callSid)) {
			CallRecordInfo info = callRecordInfoDao.getRecordInfoByCallSid(callSid);
			if (info != null) {
				info.setState(CallInfoStatus.STATUS_RETRUN_OK);
				info.setUpdateTime(new Date());
				// Only state and updateTime are written, so other fields on the row keep their
				// stored values.
				callRecordInfoDao.update(info, new String[] { "state", "updateTime" });
				callBackUrl = getCallBackUrl(info.getRecordId());
			} else {
				log.warn("no call record info by callSid:{}", callSid);
			}
		} else {
			log.warn("no call record by callSid:{}", callSid);
		}
		return callBackUrl;
	}

	@Override
	public void syncCallRecord() {
		// Rows in the established or finished state, filtered by this start time, are first
		// counted and then reread page by page; the start time comes from DateUtils.getBeforeDate
		// applied to the current time.
		Date startTime = DateUtils.getBeforeDate(new Date(), -1);
		int count = callRecordInfoDao.getRecordInfoByStatus(
				Sets.newHashSet(CallInfoStatus.STATUS_RETRUN_OK, CallInfoStatus.STATUS_SUCC_FINISHED), startTime);
		if (count > 0) {
			// (count + 19) / 20 rounds up. For example, 45 rows give 3 pages and 40 rows give 2.
			// Taken once, so every row touched in this run shares the same updateTime.
			Date now = new Date();
			// pages of 20 records
			for (int i = 0; i < (count + 19) / 20; i++) {
				PageDto pageDto = new PageDto();
				// Pages are requested by index from 0 up to the rounded-up page count. Nothing
				// marks a row as copied, so the same rows are copied again on each run while they
				// still match the filter.
				pageDto.setPageNum(i);
				List<CallRecordInfo> infos = callRecordInfoDao.getRecordInfoByStatus(
						Sets.newHashSet(CallInfoStatus.STATUS_RETRUN_OK, CallInfoStatus.STATUS_SUCC_FINISHED), startTime, pageDto);
				if (CollectionUtils.isNotEmpty(infos)) {
					for (CallRecordInfo info : infos) {
						String callSid = info.getCallSid();
						// callback download and upload file
						String audioUrl = downloadAndUpload(callSid, info.getUrl());
						
						
						//update record
						info.setUrl(audioUrl);
						info.setUpdateTime(now);
						// Only url and updateTime are written, so the state stays the same and the
						// row keeps matching the sync filter.
						callRecordInfoDao.update(info, new String[]{"url", "updateTime"});
					}
				}
			}
		}
	}
	
	/**
	 * callSid is used only in the log message. When the copy fails, the result is remoteUrl, so
	 * the stored url is kept.
	 */
	String downloadAndUpload(String callSid, String remoteUrl) {
		String audioUrl = "";
		try {
			// Every copy is tagged as MIMEType.WAV whatever the source format. Only IOException is
			// caught, so other exceptions from the upload reach the caller. A blank upload result
			// also falls back to remoteUrl.
			audioUrl = UploadFileUtils.uploadRemoteFile(remoteUrl, MIMEType.WAV);
		} catch (IOException e) {
			log.error("downloadAndUpload file failed, callSid:{}, e:{}", callSid, ExceptionUtils.getStackTrace(e));
		}
		return StringUtils.isNotBlank(audioUrl) ? audioUrl : remoteUrl;
	}
}
