/*
 * Downloads a device's stored ECG history files, rebuilds their fixed-size frames into one-minute
 * blocks of 7500 samples, and passes each finished minute to the upload worker. getReadList merges
 * the stored progress with the device's current file list and works out the progress totals.
 * startReadHistory then picks the first file with work left and asks the ReadHistory callback to
 * read it or open it for refill. receivedFrame queues incoming frames for a receive thread that
 * tracks frame numbers, records gaps and assembles minutes, while startVerify and fillFrame
 * re-request missing frames and move on to the next file. The threads share the frame queue, the
 * re-request set, the expected frame number, offset, indx and indxType, and progress is kept as
 * JSON under the "readHistory" preference.
 */
package com.torvoro.data;

import android.util.Log;

import com.beltaNor.dress.tool.json.ToolJson;
import com.torvoro.service.BleConnectionService;
import com.torvoro.service.UploadWorker;
import com.torvoro.utils.DateUtilSDF;
import com.torvoro.utils.Program;
import com.torvoro.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReadHistory3EntryUtils {
    String TAG = "TorvoRoSdk ReadHistory3EntryUtils";
    /**
     * A frame holds 117 two-byte samples, so 234 bytes; a received packet also carries a 4-byte
     * lead before the samples, which is why receivedFrame requires at least 238 bytes.
     */
    public static int frameByteSize = 234;// 帧长度
    public static int frameSize = 117;// 帧有效数据包个数
    /**
     * Works out to 234 / 117 = 2, the bytes per sample, so one minute of 7500 samples covers 15000
     * bytes of file.
     */
    int frameParsingProportion = frameByteSize/frameSize;//转心电时需要的帧比例

    /**
     * Byte positions in a file count from here: minute 0 starts at byte 192 and minute n at 192 +
     * n * 15000.
     */
    public static int fileInformationOffset = 192;// 文件包头偏移量
    BleConnectionService bleConnectionService;
    private TorvoroUserInfo info;
    private UploadWorker mUploadWorker;
    private int deviceType = 1;
    // 数据上传相关
    public boolean start = false;
    /**
     * Frame count of the current read range, rounded up; startVerify treats the file as fully
     * received once the expected frame number reaches it.
     */
    int numberMax  = 0;
    /**
     * Filled by receivedFrame on the caller's thread and drained from the head by the receive
     * thread, which removes an entry only after handling it.
     */
    List<byte[]> bytes = Collections.synchronizedList(new ArrayList<byte[]>());
    /**
     * Total whole minutes across the files to read, computed in getReadList; sent as the first
     * argument of every progress callback.
     */
    private int localTotal; // 本地历史数据总条数
    /**
     * Minutes already counted as done; addMinuteEcg raises it by one for each minute handed to the
     * upload worker.
     */
    private int frequencyCount; // 本地历史数据传输条数
    /**
     * Start time of the file being read; addMinuteEcg adds the minute index to it to name each
     * uploaded minute.
     */
    private Date lostFileTimeD; // 当前读取文件的起始时间
    /**
     * Next frame number expected from the device, counted from offset rather than from the file
     * start; reset to 0 for each new read.
     */
    private int readHistoryFileNumber = 0;
    /**
     * Frame numbers still to be requested again; every change is made while holding
     * replenishHistoryFileNumberLock.
     */
    private Set<Integer> replenishHistoryFileNumber = new HashSet<>();
    /**
     * Minutes still being assembled, keyed by their minute index as a string; addMinuteEcg removes
     * an entry once it has emitted 7500 samples.
     */
    Map<String,MinuteDate> minuteDateList = new HashMap<>();
    /**
     * Byte position where the current read began; frame and minute arithmetic in getFrameNumber,
     * getMinute and the receive thread is relative to it.
     */
    int offset = 0;
    /**
     * Keeps the fillFrame thread looping even when the re-request set is empty; receivedFrame sets
     * it on every frame and startVerify clears it once the count is reached.
     */
    boolean fillFrame = true;
    /**
     * Index of the current file in the file list; the receive thread uses it to look up the stored
     * entry.
     */
    public int indx = 0;
    /**
     * 0 while reading a file in sequence, 1 while only refilling listed frames; in mode 1 the
     * receive thread skips gap tracking and verification.
     */
    public int indxType = 0;
    public Object replenishHistoryFileNumberLock = new Object();
    Thread threadSend, threadfillFrame ,threadReceived, threadVerify;
    /**
     * Seconds counted by the verify thread; 10 marks completion, and anything above 3 without
     * completion means the wait timed out.
     */
    int verifyTime = 0;
    private Object lockPersistLost = new Object();
    /**
     * Set when any sample in the minute being built is below 40000, which decides whether
     * addMinuteEcg also submits the InfoConfig entry.
     */
    private boolean lodEcgListLostFallOff = false;//标记是否有掉线的数据


    /**
     * start is set here, so frames are accepted from construction onward until stop is called.
     */
    public ReadHistory3EntryUtils(BleConnectionService bleConnectionService,TorvoroUserInfo info, UploadWorker mUploadWorker, int deviceType) {
        this.bleConnectionService = bleConnectionService;
        this.info = info;
        this.deviceType = deviceType;
        this.mUploadWorker = mUploadWorker;
        start = true;
    }

    // 获取存储实体
    public ReadHistory3Entry getReadHistory() {
        // Returns null when nothing is stored yet, so callers of getReadHistory must handle a
        // missing entry.
        String readHistoryJson = SharePreferenceUtil.getString(bleConnectionService,
                "readHistory", "");
        if (null == readHistoryJson || readHistoryJson.equals("")) {
            return null;
        } else {
            return ToolJson.toBean(readHistoryJson, ReadHistory3Entry.class);
        }
    }

    // 保存存储实体
    public  void setReadHistory(ReadHistory3Entry readHistory) {
        // Replaces the whole stored entry each time; the receive thread calls this after every
        // change to the current file's read length or lost minutes.
        String readHistoryJson = ToolJson.toJson(readHistory);
        System.out.println("SharePreferenceUtil 企图改变67: "+readHistoryJson);
        SharePreferenceUtil.putString(bleConnectionService, "readHistory",
                readHistoryJson);
    }

    // 获取需要下载的文件列表
    public List<ReadHistory3Entry.HistoryFile> getReadList(ReadHistory3Entry readHistorySave,ReadHistory3Entry readHistoryNew) {
        Program.coverToGTM8(new Date());
        List<ReadHistory3Entry.HistoryFile> historyFileLists = new ArrayList<>();// 要读取的文件列表
        List<ReadHistory3Entry.HistoryFile> historyFileList =  readHistoryNew.getHistoryFiles();
        // Walks backwards so that remove(i) does not shift entries that are still to be checked.
        for (int i = historyFileList.size()-1; i >=0; i--) {
            String fileDate = DateUtilSDF.format(historyFileList.get(i).getFileTime(), "yyyyMMddHHmm");
            if (fileDate.startsWith("2000")) {//清掉年份为2000年的数据
                historyFileList.remove(i);
            }
        }
        // Saved progress is reused only when the stored entry belongs to the same device MAC;
        // otherwise every file is treated as new.
        if (null != readHistorySave&& readHistorySave.getDeviceMac().equals(readHistoryNew.getDeviceMac())) {// 保存的数据包含此mac设备
            List<ReadHistory3Entry.HistoryFile> historyFiles = readHistorySave.getHistoryFiles();// 本地保存的文件列表
            // 取出以前的未完成进度文件
            for (int i = 0; i < historyFiles.size(); i++) {
                ReadHistory3Entry.HistoryFile historyFile = historyFiles.get(i);
                for (int j = 0; j < historyFileList.size(); j++) {
                    // A saved file keeps its own read length and lost minutes but takes the
                    // device's current maximum length; matched files come first, in saved order,
                    // and are taken out of the new list so they are not added twice.
                    if (historyFile.getFileName().equals(historyFileList.get(j).getFileName())) {
                        historyFile.setFileMaxlens(historyFileList.get(j).getFileMaxlens());
                        historyFileLists.add(historyFile);
                        historyFileList.remove(j);
                        break;
                    }
                }
            }
        }
        // Files with no saved progress are ordered by the digits after their first three
        // characters with dots removed, so numeric parts 3 and 12 sort as 3 then 12; a name that
        // fails to parse compares as equal.
        Collections.sort(historyFileList, new Comparator<ReadHistory3Entry.HistoryFile>(){
            @Override
            public int compare(ReadHistory3Entry.HistoryFile o1, ReadHistory3Entry.HistoryFile o2) {
                try{
                    //substring(3)从下标为3的字符开始截取,是截取名称中的数字
                    String num1 = o1.getFileName().substring(3).replace(".","");
                    String num2 = o2.getFileName().substring(3).replace(".","");
                    //然后转成数字类型进行比较
                    return Integer.valueOf(num1) - Integer.valueOf(num2);
                } catch (Exception e) {
                    return 0;
                }
            }
        });
        historyFileLists.addAll(historyFileList);
        localTotal = 0;
        frequencyCount = 0;
        // Walks backwards so files with a non-positive maximum length can be removed in place;
        // both branches do the same thing.
        for (int i = historyFileLists.size()-1; i >=0; i--) {
                if(i == historyFileLists.size()-1 ){
                    int l = historyFileLists.get(i).getFileMaxlens();
                    if(l > 0){
                        // Counts whole minutes in the file: a maximum length of 45192 gives (45192
                        // - 192) / 7500 / 2 = 3.
                        localTotal += (l - fileInformationOffset) / 7500 / frameParsingProportion;
                    }else{
                        historyFileLists.remove(i);
                    }
                }else{
                    int l = historyFileLists.get(i).getFileMaxlens();
                    if(l > 0) {
                        localTotal += (l - fileInformationOffset) / 7500 / frameParsingProportion;
                    }else{
                        historyFileLists.remove(i);
                    }
                }
        }
        // 计算已经上传的分钟数
        if(historyFileLists.size() != 0) {
            f1:
            for (int i = 0; i < historyFileLists.size(); i++) {
                // The guard looks at the first file's read length on every pass; a first file
                // still at -1 (not finished) leaves frequencyCount at 0.
                if(historyFileLists.get(0).getFileReadlens() != -1){
                    // This is the last fully read file that startReadHistory stored when all files
                    // were done.
                    ReadHistory3Entry.HistoryFile historyFile = readHistorySave.getHistoryFile();
                    if (null != historyFile && historyFile.getFileName().equals(historyFileLists.get(i).getFileName())) {
                        // For that file only the minutes read since the stored snapshot count, so
                        // those are taken off localTotal and frequencyCount restarts at 0 before
                        // the loop stops.
                        frequencyCount += historyFileLists.get(i).getFileReadlens() ;
                        frequencyCount -=  historyFileLists.get(i).getLoseSinutes().size();
                        frequencyCount -= (historyFile.getFileReadlens()- historyFile.getLoseSinutes().size());
                        localTotal -= frequencyCount;
                        frequencyCount = 0;
                        break f1;
                    }
                    // The read length is the index of the last complete minute, so readlens + 1
                    // minutes are done, less any minutes still marked lost.
                    frequencyCount += historyFileLists.get(i).getFileReadlens()+1;
                    frequencyCount -= historyFileLists.get(i).getLoseSinutes().size();
                }
            }
        }
        for (int i = historyFileLists.size()-1; i >=0; i--) {
            Log.d(TAG, " 需要读的文件数："+historyFileLists.size() + " 文件名："+historyFileLists.get(i).getFileName()+ " 文件时间："+
                    DateUtilSDF.format(historyFileLists.get(i).getFileTime(), "yyyyMMddHHmm"));
        }
        return historyFileLists;
    }

    // 文件容量按7500字节循环判断出整体大小
    public int getFileMaxlens(int len){
        // Rounds a length down to the header plus whole minutes: 50000 gives (50000 - 192) / 15000
        // = 3, so 192 + 45000 = 45192; anything under one full minute returns 0.
        len = (len - fileInformationOffset)/(frameParsingProportion*7500);
        return (len <=0) ? 0 : fileInformationOffset+(len*(frameParsingProportion*7500));
    }

    //按照需要读取的分钟数计算偏移量
    public int getOffset(int i){
        // Maps a minute index to a byte position aligned to a frame boundary from byte 0: minute 2
        // gives 30000, rounded down to 29952 (128 frames), plus 192 = 30144.
        if(i < 0) return 0;
        long off = i*7500L*frameParsingProportion;
        off = (off/frameByteSize)*frameByteSize + fileInformationOffset;
        // 超出范围时取最大偏移量
        off = (off > 4194304L || off < 0) ? 4194304L : off;
        return (int) off;
    }

    // 计算帧所在帧序号，并获取到此帧的开始帧
    public int getFrameNumber(int minute,int off,List<Integer> frameNumberList){
        int frameOffset = 0;// 帧偏移量
        // 算出此分钟所在起始帧
        int frameStart = (minute*7500*frameParsingProportion+fileInformationOffset-off)/frameByteSize;
        //计算偏移量
        frameOffset = frameSize-(((minute*7500*frameParsingProportion+fileInformationOffset-off)/frameParsingProportion)-(frameStart*frameSize));
        // 集合不为空将此文件的帧需要的帧号全部加入集合
        if(null != frameNumberList){
            // 算出此分钟所在结束帧
            int frameEnd = (((((minute+1)*7500)*frameParsingProportion)+fileInformationOffset)-off)/frameByteSize;
            // The end frame is rounded up, so for minute 1 and off 192 the end at 30000 bytes
            // gives 128 with remainder 48, and frames 64 to 129 are added.
            if(!((((minute+1)*7500)*frameParsingProportion+fileInformationOffset-off) % frameByteSize == 0)){
                frameEnd += 1;
            }
            for (int i = frameStart; i <= frameEnd; i++) {
                frameNumberList.add(i);
            }
        }
        Log.d(TAG,  "getFrameNumber: 移除偏移量："+frameOffset + " 开始帧序号："+ frameNumberList.get(0));
        return frameOffset;
    }

    // 计算当前分钟数组对应帧内所需分钟数组
    public List<MinuteDate> getMinute(int frameNumber,int off,int[] ecgListNumber){
        List<MinuteDate> minuteDates = new ArrayList<>();
        MinuteDate minuteDate = new MinuteDate();
        // Minute index of the frame's first byte, counted from the file start: frame 64 at off 192
        // starts at sample 7488, which lies in minute 0.
        int min = ((frameNumber*frameByteSize+off-fileInformationOffset)/ (frameParsingProportion))/7500;
        //计算当前帧在此分钟内的起始位置
        int frame = (frameNumber*frameByteSize+off-(min*7500*frameParsingProportion)-fileInformationOffset) / frameParsingProportion;
        minuteDate.setMinute(min);
        Map<String,int[]> frameData = new HashMap<>();
        if(null != ecgListNumber) {
            // The key is that start divided by 117 and rounded up, so frames of a minute get keys
            // 0, 1, 2 and so on; frame 64 gets key 64 in minute 0.
            frameData.put(String.valueOf(frame/frameSize+(frame%frameSize == 0 ? 0 : 1)), ecgListNumber);
        }
        System.out.println("7777777算分钟："+min+" 相对帧序号::"+(frame/frameSize+(frame%frameSize == 0 ? 0 : 1)));
        minuteDate.setFrameList(frameData);
        minuteDates.add(minuteDate);

        // 跨分钟特殊处理
        int min2 = (((frameNumber+1)*frameByteSize+off-fileInformationOffset)/(frameParsingProportion))/7500;
        if(min != min2){
            MinuteDate minuteDate2 = new MinuteDate();
            // Samples of this frame that fall in the earlier minute; for frame 64 that is 7500 -
            // 7488 = 12.
            int frame2 = 7500-frame;
            minuteDate2.setMinute(min2);
            if (ecgListNumber != null){
                Map<String,int[]> frameData2 = new HashMap<>();
                int j = 0;
                // The remaining samples, 117 - 12 = 105 for frame 64, become key "0" of the next
                // minute, so that minute's keys again run from 0.
                int[] ecgListNumber2 = new int[ecgListNumber.length-frame2];
                for (int i = frame2; i < ecgListNumber.length; i++) {
                    ecgListNumber2[j] = ecgListNumber[i];
                    j++;
                }
                frameData2.put(String.valueOf(0),ecgListNumber2);
                minuteDate2.setFrameList(frameData2);
            }
            minuteDates.add(minuteDate2);
        }
        return minuteDates;
    }

    /**
     * A new read starts only when neither the send thread nor the receive thread is alive;
     * otherwise the call only updates the callback.
     */
    public void startReadHistory(ReadHistory3Entry readHistoryNew, ReadHistory readHistory) {
        this.readHistory = readHistory;
        if(null == threadReceived && null == threadSend) {
            threadSend = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The re-request set, the partial minutes and the expected frame number all
                    // belong to one file, so they are cleared before a file is chosen.
                    synchronized (replenishHistoryFileNumberLock){
                        replenishHistoryFileNumber.clear();
                    }
                    minuteDateList.clear();
                    readHistoryFileNumber = 0;
                    List<ReadHistory3Entry.HistoryFile> historyFiles = readHistoryNew.getHistoryFiles();
                    // With no files, full progress is reported and the file is closed at once.
                    if (historyFiles.size() == 0) {// 无文件
                        readHistory.localTransProgress(localTotal, localTotal);
                        readHistory.closeHistoryFile();
                        start = false;
                    }else{
                        boolean offset2000 = false;
                        // The loop stops at the first file that still has work, so each call
                        // starts at most one read.
                        for (int i = 0; i < historyFiles.size(); i++) {
                            indx = i;
                            indxType = 0;
                            ReadHistory3Entry.HistoryFile historyFile = historyFiles.get(i);
                            // A read length of -1 means nothing finished yet: the whole file is
                            // read from just after the header, and the frame count is rounded up
                            // to whole frames.
                            if (historyFile.getFileReadlens() == -1) {// 此文件未完成
                                lostFileTimeD = historyFile.getFileTime();
                                offset = fileInformationOffset + 0;
                                readHistory.readHistoryFile(historyFile.getFileName(), offset, historyFile.getFileMaxlens() - offset);
                                numberMax = (historyFile.getFileMaxlens() - offset) / frameByteSize + ((historyFile.getFileMaxlens() - offset) % frameByteSize == 0 ? 0 : 1);
                                Log.d("777777777777777", "开始读: "+i+" 文件名："+historyFile.getFileName()+ " 文件时间："+
                                        DateUtilSDF.format(historyFile.getFileTime(), "yyyyMMddHHmm")+ " 偏移量："+ offset+ " 总长度："+ historyFile.getFileMaxlens());
                            } else {//0-7499 属于正常状态,最大长度按照7500进行判断
                                Set<Integer> loseSinutes = historyFile.getLoseSinutes();// 丢失的分钟数
                                if (0 == loseSinutes.size()) {// 没有补传
                                    lostFileTimeD = historyFile.getFileTime();
                                    // Resumes from the minute after the last complete one; 234 *
                                    // 7500 / 117 = 15000 bytes, so a file with no more than one
                                    // more minute past that point is skipped.
                                    offset = getOffset(historyFile.getFileReadlens()+1);
                                    if(historyFile.getFileMaxlens() <= offset + frameByteSize*7500/frameSize){
                                        continue;
                                    }
                                    numberMax = (historyFile.getFileMaxlens() - offset) / frameByteSize + ((historyFile.getFileMaxlens() - offset) % frameByteSize == 0 ? 0 : 1);
                                    if(numberMax <= 0)
                                        continue;
                                    readHistory.readHistoryFile(historyFile.getFileName(), offset, historyFile.getFileMaxlens() - offset);
                                    Log.d("777777777777777", "开始续传: "+i+" 文件名："+historyFile.getFileName()+ " 文件时间："+
                                            DateUtilSDF.format(historyFile.getFileTime(), "yyyyMMddHHmm")+ " 偏移量："+ offset+ " 总长度："+ historyFile.getFileMaxlens());
                                } else {// 有补传
                                    lostFileTimeD = historyFile.getFileTime();
                                    // Refill mode opens the file from the header without a
                                    // sequential read, then turns the lost minutes into frame
                                    // numbers for fillFrame to request.
                                    offset = fileInformationOffset + 0;
                                    numberMax = (historyFile.getFileMaxlens() - offset) / frameByteSize + ((historyFile.getFileMaxlens() - offset) % frameByteSize == 0 ? 0 : 1);
                                    readHistory.openHistoryFileAisle(historyFile.getFileName(), offset, 4194304);
                                    indxType = 1;
                                    try {
                                        // Pauses half a second after opening the file before any
                                        // frame numbers are requested.
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    for (int iter:loseSinutes){
                                        sb.append(iter + " ");
                                    }
                                    System.out.println("7777777丢失分钟数："+loseSinutes.size()+" :"+sb.toString());
                                    for (int minute : loseSinutes) {// 通过分钟数算出帧序号
                                        List<Integer> frameNumberList = new ArrayList<>();
                                        // Only the frame list is used here; the returned count of
                                        // samples is ignored.
                                        getFrameNumber(minute,offset,frameNumberList);
                                        synchronized (replenishHistoryFileNumberLock){
                                            replenishHistoryFileNumber.addAll(frameNumberList);
                                        }
                                    }
                                    fillFrame();
                                    Log.d("777777777777777", "开始补传: "+i+" 文件名："+historyFile.getFileName()+ " 文件时间："+
                                            DateUtilSDF.format(historyFile.getFileTime(), "yyyyMMddHHmm")+ " 偏移量："+ offset+ " 总长度："+ historyFile.getFileMaxlens());
                                }
                            }
                            // Reached only for a file that started a read or refill, so the
                            // fallback below runs only when every file was skipped.
                            offset2000 = true;
                            break;
                        }
                        if(!offset2000){
                            //存入读取到的最后一份文件
                            readHistoryNew.setHistoryFile(historyFiles.get(historyFiles.size()-1));
                            setReadHistory(readHistoryNew);
                            readHistory.localTransProgress(localTotal, localTotal);
                            readHistory.closeHistoryFile();
                            start = false;
                        }
                    }
                    // Clearing the handle lets the next startReadHistory call start a new send
                    // thread.
                    threadSend = null;
                    readHistory.localTransProgress(localTotal, frequencyCount);
                }
            });
            threadSend.start();
        }
    }

    public void fillFrame(){
        // Set even when the thread already exists, so a running loop keeps going after its set
        // empties.
        fillFrame = true;
        if(null == threadfillFrame) {
            threadfillFrame = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The loop ends when isCloseFile returns false, stop clears start, or the flag
                    // is off and no frames are left to request.
                    while (readHistory.isCloseFile() && start && (fillFrame || replenishHistoryFileNumber.size() != 0)) {// 串口可用
                        synchronized (replenishHistoryFileNumberLock){
                            StringBuilder sb = new StringBuilder();//调试用信息
                            for (int iter:replenishHistoryFileNumber){
                                sb.append(iter + " ");
                            }
                            Log.d("777777777777777", "补传帧: "+sb.toString());
                            // 1 找到这个要去补哪些帧，A.在开始传输的时候，去算出这个文件需要补哪些帧，补一些帧。
                            List<Integer> ls = new ArrayList<>();
                            // The callback gets a copy made under the lock, so the receive thread
                            // can change the set while the request is in flight; an empty list is
                            // also sent.
                            ls.addAll(replenishHistoryFileNumber);
                            readHistory.replenishHistoryFile(ls);
                        }
                        try {
                            // Requests repeat every five seconds until the frames arrive and are
                            // removed from the set.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        synchronized (replenishHistoryFileNumberLock){
                            // In refill mode an empty set means every lost frame arrived, so the
                            // next file is chosen from the stored entry.
                            if(indxType == 1 && replenishHistoryFileNumber.size() == 0)  {
                                fillFrame = false;
                                startReadHistory(getReadHistory(),readHistory);
                            }
                        }
                    }
                    threadfillFrame = null;
                }
            });
            threadfillFrame.start();
        }
    }

    /**
     * 接收帧数据
     * @param bytes
     */
    public void receivedFrame(final byte[] bytes) {
        // Frames arriving after stop or before construction finishes are dropped.
        if(start) {
            this.bytes.add(bytes);
            if(null == threadReceived) {
                fillFrame();
                threadReceived = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ReadHistory3Entry readHistory3Entry = getReadHistory();
                        // The stored entry is read once per thread and indexed by indx, so it must
                        // list files in the same order as the list passed to startReadHistory.
                        ReadHistory3Entry.HistoryFile hf = readHistory3Entry.getHistoryFiles().get(indx);
                        // The thread drains the queue and exits when it is empty; the next
                        // receivedFrame call starts a new one.
                        while (readHistory.isCloseFile() && ReadHistory3EntryUtils.this.bytes.size() != 0) {// 串口可用
                            byte[] bytes = ReadHistory3EntryUtils.this.bytes.get(0);
                            // Anything shorter than a 4-byte lead plus 117 two-byte samples is
                            // dropped.
                            if (null == bytes || bytes.length < frameSize * 2 + 4) {//帧长度不足数据抛弃
                                Log.d("777777777777777","错误帧长度: "+ (null == bytes ? 0 : bytes.length));
                                ReadHistory3EntryUtils.this.bytes.remove(0);
                                continue;
                            }
                            // Frame number is a 24-bit big-endian value in bytes 1 to 3: bytes 00
                            // 01 02 give 258.
                            int data = (bytes[1] & 0xff) * 256 * 256 + (bytes[2] & 0xff) * 256 + (bytes[3] & 0xff);
                            if (data > 20000){//帧序号异常数据抛弃
                                StringBuilder sb = new StringBuilder();
                                int len = bytes.length;
                                for (int i=0;i<len;i++){
                                    sb.append(String.format("%02X", bytes[i]) + " ");
                                }
                                System.out.println("7777777结果："+bytes.length+sb.toString());
                                Log.d("777777777777777","错误帧: "+ " 当前帧："+data);
                                ReadHistory3EntryUtils.this.bytes.remove(0);
                                // A frame number above 20000 is dropped and also ends this thread;
                                // frames behind it wait for the next call.
                                break;
                            }
                            // In refill mode each arriving frame only clears its entry from the
                            // re-request set.
                            if (indxType == 1){//补帧处理
                                synchronized (replenishHistoryFileNumberLock){
                                    replenishHistoryFileNumber.remove(data);
                                }
                            }else{
                                Log.d("777777777777777","期望帧: "+readHistoryFileNumber + " 当前帧："+data);
                                // 记录接收的帧是否连续
                                if (readHistoryFileNumber == data) {// 正常
                                    readHistoryFileNumber++;
                                } else if (readHistoryFileNumber > data) {// 补传
                                    synchronized (replenishHistoryFileNumberLock){
                                        replenishHistoryFileNumber.remove(data);
                                    }
                                } else {// 丢帧
                                    // Each skipped frame is queued for re-request and the minutes
                                    // it touches are saved as lost, so a restart can refill them.
                                    for (int i = readHistoryFileNumber; i < data; i++) {
                                        synchronized (replenishHistoryFileNumberLock){
                                            System.out.println("7777777丢帧："+readHistoryFileNumber);
                                            replenishHistoryFileNumber.add(readHistoryFileNumber);
                                        }
                                        // 记录丢帧所在的分钟数
                                        List<MinuteDate> minuteDates = getMinute(readHistoryFileNumber, offset, null);
                                        for (int j = 0; j < minuteDates.size(); j++) {
                                            hf.getLoseSinutes().add(minuteDates.get(j).getMinute());
                                            System.out.println("7777777丢失分钟数："+minuteDates.get(j).getMinute());
                                        }
                                        setReadHistory(readHistory3Entry);
                                        readHistoryFileNumber++;
                                    }
                                    // After a gap, the next expected frame is the one after the
                                    // frame just received.
                                    readHistoryFileNumber = data + 1;
                                }
                            }
                            // 解析帧内数据点
                            int[] ecgListNumb = new int[frameSize];
                            for (int i = 0; i < frameSize; i++) {
                                // Sample i sits at bytes 4 + 2i and 5 + 2i, after the 4-byte lead.
                                ecgListNumb[i] = Program.resistanceUnsignedByte(bytes[i*2+4], bytes[i*2+5]) ;
                            }
                            // A frame may yield pieces for two minutes; each is merged into the
                            // partial minute stored under its index.
                            List<MinuteDate> minuteDates = getMinute(data, offset, ecgListNumb);
                            for (int i = 0; i < minuteDates.size(); i++) {// 处理帧
                                MinuteDate minuteDateTemp = minuteDates.get(i);
                                int minute = minuteDateTemp.getMinute();
                                MinuteDate minuteDateNow = minuteDateList.get(String.valueOf(minute));
                                if(null == minuteDateNow){
                                    minuteDateList.put(String.valueOf(minute), minuteDateTemp);
                                }else{
                                    Map<String,int[]> frameListNow = minuteDateNow.getFrameList();
                                    Map<String,int[]> frameListTemp = minuteDateTemp.getFrameList();
                                    // Storing a frame again under the same key replaces it, so a
                                    // repeated frame does not raise the count.
                                    frameListNow.putAll(frameListTemp);
                                    minuteDateTemp = minuteDateNow;
                                }
                                // The expected frame count is set once, from the first frame
                                // received for a minute.
                                if(i == 0 && minuteDateTemp.getMinuteMax() == 0){
                                    // 计算此分钟总帧数
                                    int pos = (minute+1)*frameParsingProportion*7500+fileInformationOffset-offset;
                                    // Frames overlapping minute m: at offset 192, minute 0 ends at
                                    // 15000 bytes, giving 64 + 1 - 0 = 65, which matches keys 0 to
                                    // 64.
                                    int maxValue = (pos/frameByteSize) + ((pos%frameByteSize == 0) ? 0:1) - ((minute*frameParsingProportion*7500+fileInformationOffset-offset)/frameByteSize);
                                    minuteDateTemp.setMinuteMax(maxValue);
                                }
                                Map<String,int[]> frameListTemp2 = minuteDateTemp.getFrameList();
                                // 判断此分钟数据是否完整
                                if (minuteDateTemp.getMinuteMax() == frameListTemp2.size()) {
                                    // The read length only moves forward, so a refilled earlier
                                    // minute does not lower it.
                                    if (minuteDateTemp.getMinute() > hf.getFileReadlens()) {
                                        hf.setFileReadlens(minuteDateTemp.getMinute());
                                        setReadHistory(readHistory3Entry);
                                    }
                                    // 如果此文件有未补传分钟数则移除此分钟数
                                    if (hf.getLoseSinutes().remove(minuteDateTemp.getMinute())) {
                                        setReadHistory(readHistory3Entry);
                                    }
                                    //补数拼接
                                    addMinuteEcg(minuteDateTemp);
                               }
                            }
                            // The head is removed only after it is handled, so a frame is never
                            // lost while being processed.
                            ReadHistory3EntryUtils.this.bytes.remove(0);
                        }
                        threadReceived = null;
                        // 校验文件是否传输完成
                        if (indxType != 1) {
                            startVerify();
                        }
                    }
                });
                threadReceived.start();
            }
            fillFrame();
        }
    }

    private void startVerify() {
        // Resetting the counter restarts the wait of a verify thread that is already running, so
        // each drained batch of frames extends the wait.
        verifyTime = 0;
        if (null == threadVerify) {
            threadVerify = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Checks once a second for up to four seconds, and stops early if isCloseFile
                    // returns false or stop is called.
                    while (readHistory.isCloseFile() && start && verifyTime <= 3) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        verifyTime++;
                        // Done when the expected frame number has reached the frame count, meaning
                        // frames up to the last one have been seen in order.
                        if (numberMax-1 <= readHistoryFileNumber-1) {
                            Log.d("777777777777777", "传输完成: 最大帧序号"+(numberMax-1) + " 期望帧序号："+(readHistoryFileNumber-1));
                            verifyTime = 10;
                            fillFrame = false;
                            break;
                        }
                    }
                    if (start) {
                        if (verifyTime >= 10) {// 校验完成
                            // Frames still missing are requested again before the file counts as
                            // finished.
                            if (replenishHistoryFileNumber.size() != 0) {//记录记录补传的情况
                                Log.d("777777777777777", "校验文件，还有丢帧：丢帧总数"+replenishHistoryFileNumber.size());
                                fillFrame();
                            } else {//校验完成,去读取下一份文件
                                Log.d("777777777777777", "校验完成，读取下一个文件：最大帧序号"+(numberMax-1) + " 期望帧序号："+(readHistoryFileNumber-1));
                                ReadHistory3Entry readHistory3Entry = getReadHistory();
                                // Minutes saved as lost while reading are turned into frame
                                // numbers and refilled from the file they were recorded against.
                                Set<Integer> loseSinutes = readHistory3Entry.getHistoryFiles().get(indx).getLoseSinutes();
                                if(loseSinutes.size()!=0){//有补传数据进行补传
                                    Log.d("777777777777777", "校验文件，还有分钟：丢分钟总数"+loseSinutes.size());
                                    for (int minute : loseSinutes) {
                                        List<Integer> frameNumberList = new ArrayList<>();
                                        getFrameNumber(minute, offset, frameNumberList);
                                        synchronized (replenishHistoryFileNumberLock) {
                                            replenishHistoryFileNumber.addAll(frameNumberList);
                                        }
                                    }
                                    fillFrame();
                                }else{//无补传，去读取下一个文件
                                    // With nothing left to refill, the stored entry drives the
                                    // choice of the next file.
                                    startReadHistory(readHistory3Entry,readHistory);
                                }
                            }
                        }else{//校验丢帧
                            // Only a timeout counts; if the loop ended early because isCloseFile
                            // returned false, nothing is queued.
                            if(verifyTime >3){// 校验超时
                                // 校验数据帧序号是否和期望的帧序号相等，不相等所有消息加入补数消息列表
                                int fileLens = numberMax;
                                // 每次最多加入64帧
                                if((numberMax-readHistoryFileNumber) > 64){
                                    fileLens = readHistoryFileNumber + 64;
                                }
                                for (int i = readHistoryFileNumber; i < fileLens; i++) {
                                    synchronized (replenishHistoryFileNumberLock){
                                        replenishHistoryFileNumber.add(readHistoryFileNumber++);
                                    }
                                    Log.d("777777777777777", "校验文件，丢帧：最大帧序号"+(numberMax-1) + " 期望帧序号："+(readHistoryFileNumber-1)+" 和："+ fileLens);
                                }
                                fillFrame();
                            }
                        }
                    }
                    threadVerify = null;
                }
            });
            threadVerify.start();
        }
    }

    // 补传拼接
    public void addMinuteEcg(MinuteDate minuteDate ) {
        synchronized (lockPersistLost){
            // The upload name is the end of the minute: with a file start of 10:00, minute 2
            // becomes 10:03.
            Date minuteAsId = new Date(lostFileTimeD.getTime() + minuteDate.getMinute() * 60 * 1000);
            Map<String, int[]> frameData = minuteDate.getFrameList();
            List<Integer> ecgList = new ArrayList<>();
            String minuteAsIDStr = DateUtilSDF.format(new Date(minuteAsId.getTime() + 60 * 1000), "yyyyMMddHHmm");
            StringBuilder sb = new StringBuilder();
            for (String s: frameData.keySet()){
                sb.append(s + " ");
            }
            Log.d("777777777777777", "补齐: " +minuteAsIDStr +" 分钟数"+sb.toString());
            // Frames are joined in key order from "0", which getMinute's keys make contiguous
            // within a minute.
            for (int i = 0; i < frameData.size(); i++) {
                // 取当前帧数据
                int[] ecgArr = frameData.get(String.valueOf(i));
                for (int j = 0; j < ecgArr.length; j++) {
                    if(ecgArr[j] < 40000){lodEcgListLostFallOff = true;}//如果小于心电电压范围则是脱落状态,这里要做个标记
                    ecgList.add(ecgArr[j]);
                    // Stops at exactly 7500 samples, which drops the extra samples of the last
                    // frame that belong to the next minute.
                    if (ecgList.size() == 7500) {
                        // Progress moves forward once per minute handed to the upload worker.
                        frequencyCount++;
                        readHistory.localTransProgress(localTotal, frequencyCount);
                        if(lodEcgListLostFallOff) {// 带数据脱落标记
                            mUploadWorker.submit(info.getOpenId(), Program.getEcgName("ECGData", deviceType, 0, 2), minuteAsIDStr, ecgList);
                        }else{// 心电数据和状态一起发
                            InfoConfigEntry configEntry = new InfoConfigEntry();
                            configEntry.setEcg(1);
                            mUploadWorker.submit(info.getOpenId(), Program.getEcgName("ECGData", deviceType, 0, 2), minuteAsIDStr, ecgList);
                            mUploadWorker.submit(info.getOpenId(), "InfoConfig", minuteAsIDStr, configEntry);
                        }
                        //开始传输
                        mUploadWorker.startTransmit(minuteAsIDStr);
                        // The flag is reset only after a minute is sent, so a call that gathers
                        // fewer than 7500 samples leaves it set for the next minute.
                        ecgList.clear();
                        lodEcgListLostFallOff = false;
                        Log.d("777777777777777", "完成: " +minuteAsIDStr);
                        minuteDateList.remove(String.valueOf(minuteDate.getMinute()));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Set by startReadHistory and used by every worker thread for reads, frame requests and
     * progress.
     */
    public ReadHistory readHistory;
    /**
     * Worker loops check start, and the cleared queue ends the receive loop, so each thread stops
     * on its next check.
     */
    public void stop() {
        bytes.clear();
        fillFrame = false;
        start = false;
    }

    /**
     * Callbacks to the link that reads device files; every worker loop runs only while isCloseFile
     * returns true.
     */
    public interface ReadHistory {
        void localTransProgress(int total, int currentProgress);

        void replenishHistoryFile(List<Integer> lostSequence);

        void closeHistoryFile();

        boolean isCloseFile();

        void readHistoryFile(String fileName, int startLine, int endLine);
        void openHistoryFileAisle(String fileName, int startLine, int endLine);// 打开历史文件通道

    }

    /**
     * One minute of a file being assembled: its index from the file start, the number of frames it
     * needs, and its samples keyed by frame order within the minute.
     */
    public static class MinuteDate {
        int minute = 0;// 算分钟
        int minuteMax = 0;
        Map<String, int[]> frameList; // key 相对帧序号：val 心电数据

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public int getMinuteMax() {
            return minuteMax;
        }

        public void setMinuteMax(int minuteMax) {
            this.minuteMax = minuteMax;
        }

        public Map<String, int[]> getFrameList() {
            return frameList;
        }

        public void setFrameList(Map<String, int[]> frameList) {
            this.frameList = frameList;
        }
    }
}
