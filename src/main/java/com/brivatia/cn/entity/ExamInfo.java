/*
 * Holds one exam record as plain mutable data: an id, a name and a list of question entries. Each
 * entry carries an answer, content, counters, flags and three nested beans for statistics,
 * question text and score amounts. Every class here only stores and returns fields, with no
 * checks, defaults or derived values. All four classes implement Serializable, so a whole ExamInfo
 * can go through Java serialization as one object graph together with its list and nested beans.
 */
package com.brivatia.cn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Unset fields keep Java defaults: examId is 0, and examName and examDtoList are null, so callers
 * must check the list for null before iterating.
 */
public class ExamInfo implements Serializable {

    private int examId;
    private String examName;
    private List<ExamDtoListBean> examDtoList;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public List<ExamDtoListBean> getExamDtoList() {
        return examDtoList;
    }

    /**
     * Stores the caller's list reference, not a copy; getExamDtoList returns that same list, so
     * edits made through either side change the data this object holds. Serializing needs that
     * list implementation and each element to be serializable.
     */
    public void setExamDtoList(List<ExamDtoListBean> examDtoList) {
        this.examDtoList = examDtoList;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    /**
     * One question entry. It is a static nested class, like the three beans inside it, so it holds
     * no hidden reference to an outer instance and can be built and serialized on its own.
     */
    public static class ExamDtoListBean implements Serializable {

        /**
         * examId appears on ExamInfo, on each entry and in two nested beans; each is its own
         * field, and no code here links or compares them.
         */
        private int examId;
        /**
         * paperInfo, isRepeatTf, material, teacher, source and historyAssessmentExamScoreV2Mongo
         * are typed Object, so any value can be stored; serializing this bean throws
         * NotSerializableException if one of them holds a non-Serializable object.
         */
        private Object paperInfo;
        private Object isRepeatTf;
        /**
         * answer, analysis and content are kept exactly as given; this class applies no parsing or
         * HTML handling to them.
         */
        private String answer;
        /**
         * score is an int, while userScore is a String and the ScoreRulesBean amounts are doubles.
         * Nothing converts between them, so a fractional score can only be kept in the String or
         * double fields.
         */
        private int score;
        private String analysis;
        private String content;
        /**
         * examType and examTypeName are set independently, and nothing here keeps the number and
         * the text in step.
         */
        private int examType;
        private String examTypeName;
        private int selectNum;
        private int linkExam;
        private int orderId;
        private int rulesId;
        private int diggUp;
        private int diggDown;
        private int weight;
        private int deNums;
        private int userDeNum;
        private int discussCount;
        private int myDiscussCount;
        private int errorCount;
        /**
         * Kept as text; no number is parsed or range-checked here, so any format that arrives is
         * stored unchanged.
         */
        private String expandPercent;
        private int expanddoExamNum;
        private int favNum;
        /**
         * The boolean flags default to false when never set, so an unset flag reads the same as
         * one explicitly set to false.
         */
        private boolean isFavorites;
        /**
         * examNewStats, scoreRules and questionArr stay null until their setters run, and their
         * getters then return null, so callers that read into them need a null check.
         */
        private ExamNewStatsBean examNewStats;
        private Object material;
        private String videoAnalysis;
        private String videoAnalysisId;
        private String videoCoverUrl;
        /**
         * userAnswer, userScore and rightOrWrong are stored apart from answer and score; nothing
         * in this class compares the user's answer with the stored one.
         */
        private String userAnswer;
        private String userScore;
        private int rightOrWrong;
        private int questionCount;
        /**
         * Only stored and returned; nothing here computes or verifies this value against any
         * content.
         */
        private String md5;
        private boolean isComputerApp;
        private Object teacher;
        private ScoreRulesBean scoreRules;
        private int tikuId;
        /**
         * This isCloseError is separate from the one in ExamNewStatsBean; setting either leaves
         * the other unchanged.
         */
        private boolean isCloseError;
        private boolean isFree;
        private boolean isOfficial;
        private Object source;
        private Object historyAssessmentExamScoreV2Mongo;
        private int hasKnow;
        private QuestionArrBean questionArr;
        /**
         * optionList holds String elements, while subQuestion and knowledge use List<?>, so
         * elements read from those two come back as Object and need a type check before a cast.
         */
        private List<String> optionList;
        private List<?> subQuestion;
        private List<?> knowledge;
        /**
         * Holds boxed Integer values; an element may be null, and unboxing a null element into an
         * int throws NullPointerException.
         */
        private List<Integer> userDeNumStats;

        public int getExamId() {
            return examId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public Object getPaperInfo() {
            return paperInfo;
        }

        public void setPaperInfo(Object paperInfo) {
            this.paperInfo = paperInfo;
        }

        public Object getIsRepeatTf() {
            return isRepeatTf;
        }

        public void setIsRepeatTf(Object isRepeatTf) {
            this.isRepeatTf = isRepeatTf;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns null until setQuestionArr has run.
         */
        public QuestionArrBean getQuestionArr() {
            return questionArr;
        }

        public void setQuestionArr(QuestionArrBean questionArr) {
            this.questionArr = questionArr;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public String getExamTypeName() {
            return examTypeName;
        }

        public void setExamTypeName(String examTypeName) {
            this.examTypeName = examTypeName;
        }

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        public int getLinkExam() {
            return linkExam;
        }

        public void setLinkExam(int linkExam) {
            this.linkExam = linkExam;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getRulesId() {
            return rulesId;
        }

        public void setRulesId(int rulesId) {
            this.rulesId = rulesId;
        }

        public int getDiggUp() {
            return diggUp;
        }

        public void setDiggUp(int diggUp) {
            this.diggUp = diggUp;
        }

        public int getDiggDown() {
            return diggDown;
        }

        public void setDiggDown(int diggDown) {
            this.diggDown = diggDown;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getDeNums() {
            return deNums;
        }

        public void setDeNums(int deNums) {
            this.deNums = deNums;
        }

        public int getUserDeNum() {
            return userDeNum;
        }

        public void setUserDeNum(int userDeNum) {
            this.userDeNum = userDeNum;
        }

        public int getDiscussCount() {
            return discussCount;
        }

        public void setDiscussCount(int discussCount) {
            this.discussCount = discussCount;
        }

        public int getMyDiscussCount() {
            return myDiscussCount;
        }

        public void setMyDiscussCount(int myDiscussCount) {
            this.myDiscussCount = myDiscussCount;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(int errorCount) {
            this.errorCount = errorCount;
        }

        public String getExpandPercent() {
            return expandPercent;
        }

        public void setExpandPercent(String expandPercent) {
            this.expandPercent = expandPercent;
        }

        public int getExpanddoExamNum() {
            return expanddoExamNum;
        }

        public void setExpanddoExamNum(int expanddoExamNum) {
            this.expanddoExamNum = expanddoExamNum;
        }

        public int getFavNum() {
            return favNum;
        }

        public void setFavNum(int favNum) {
            this.favNum = favNum;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(boolean isFavorites) {
            this.isFavorites = isFavorites;
        }

        public ExamNewStatsBean getExamNewStats() {
            return examNewStats;
        }

        public void setExamNewStats(ExamNewStatsBean examNewStats) {
            this.examNewStats = examNewStats;
        }

        public Object getMaterial() {
            return material;
        }

        public void setMaterial(Object material) {
            this.material = material;
        }

        public String getVideoAnalysis() {
            return videoAnalysis;
        }

        public void setVideoAnalysis(String videoAnalysis) {
            this.videoAnalysis = videoAnalysis;
        }

        public String getVideoAnalysisId() {
            return videoAnalysisId;
        }

        public void setVideoAnalysisId(String videoAnalysisId) {
            this.videoAnalysisId = videoAnalysisId;
        }

        public String getVideoCoverUrl() {
            return videoCoverUrl;
        }

        public void setVideoCoverUrl(String videoCoverUrl) {
            this.videoCoverUrl = videoCoverUrl;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getUserScore() {
            return userScore;
        }

        public void setUserScore(String userScore) {
            this.userScore = userScore;
        }

        public int getRightOrWrong() {
            return rightOrWrong;
        }

        public void setRightOrWrong(int rightOrWrong) {
            this.rightOrWrong = rightOrWrong;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public boolean isIsComputerApp() {
            return isComputerApp;
        }

        public void setIsComputerApp(boolean isComputerApp) {
            this.isComputerApp = isComputerApp;
        }

        public Object getTeacher() {
            return teacher;
        }

        public void setTeacher(Object teacher) {
            this.teacher = teacher;
        }

        public ScoreRulesBean getScoreRules() {
            return scoreRules;
        }

        public void setScoreRules(ScoreRulesBean scoreRules) {
            this.scoreRules = scoreRules;
        }

        public int getTikuId() {
            return tikuId;
        }

        public void setTikuId(int tikuId) {
            this.tikuId = tikuId;
        }

        public boolean isIsCloseError() {
            return isCloseError;
        }

        public void setIsCloseError(boolean isCloseError) {
            this.isCloseError = isCloseError;
        }

        public boolean isIsFree() {
            return isFree;
        }

        public void setIsFree(boolean isFree) {
            this.isFree = isFree;
        }

        public boolean isIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(boolean isOfficial) {
            this.isOfficial = isOfficial;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getHistoryAssessmentExamScoreV2Mongo() {
            return historyAssessmentExamScoreV2Mongo;
        }

        public void setHistoryAssessmentExamScoreV2Mongo(Object historyAssessmentExamScoreV2Mongo) {
            this.historyAssessmentExamScoreV2Mongo = historyAssessmentExamScoreV2Mongo;
        }

        public int getHasKnow() {
            return hasKnow;
        }

        public void setHasKnow(int hasKnow) {
            this.hasKnow = hasKnow;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<Integer> getUserDeNumStats() {
            return userDeNumStats;
        }

        public void setUserDeNumStats(List<Integer> userDeNumStats) {
            this.userDeNumStats = userDeNumStats;
        }

        public List<String> getOptionList() {
            return optionList;
        }

        /**
         * Keeps the caller's list, not a copy; a later change to that list is seen through
         * getOptionList.
         */
        public void setOptionList(List<String> optionList) {
            this.optionList = optionList;
        }

        public List<?> getSubQuestion() {
            return subQuestion;
        }

        public void setSubQuestion(List<?> subQuestion) {
            this.subQuestion = subQuestion;
        }

        public List<?> getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(List<?> knowledge) {
            this.knowledge = knowledge;
        }

        /**
         * A group of int counters plus maxWrongAnswer and isCloseError. Its own examId is a
         * separate field from the entry's examId, and nothing here keeps the two equal.
         */
        public static class ExamNewStatsBean implements Serializable {

            private int examId;
            /**
             * lastDate is an int with no unit or format applied here; any value given to
             * setLastDate is stored unchanged.
             */
            private int lastDate;
            private int recId;
            private int oldExamId;
            private int noteNum;
            private int analysisNum;
            private int examDoNum;
            private int examFavNum;
            private int examRightNum;
            private int examErrorNum;
            /**
             * Stored as a String even though the counters beside it are ints, so it can hold any
             * text, and it is null when never set.
             */
            private String maxWrongAnswer;
            private boolean isCloseError;

            public int getExamId() {
                return examId;
            }

            public void setExamId(int examId) {
                this.examId = examId;
            }

            public int getLastDate() {
                return lastDate;
            }

            public void setLastDate(int lastDate) {
                this.lastDate = lastDate;
            }

            public int getRecId() {
                return recId;
            }

            public void setRecId(int recId) {
                this.recId = recId;
            }

            public int getOldExamId() {
                return oldExamId;
            }

            public void setOldExamId(int oldExamId) {
                this.oldExamId = oldExamId;
            }

            public int getNoteNum() {
                return noteNum;
            }

            public void setNoteNum(int noteNum) {
                this.noteNum = noteNum;
            }

            public int getAnalysisNum() {
                return analysisNum;
            }

            public void setAnalysisNum(int analysisNum) {
                this.analysisNum = analysisNum;
            }

            public int getExamDoNum() {
                return examDoNum;
            }

            public void setExamDoNum(int examDoNum) {
                this.examDoNum = examDoNum;
            }

            public int getExamFavNum() {
                return examFavNum;
            }

            public void setExamFavNum(int examFavNum) {
                this.examFavNum = examFavNum;
            }

            public int getExamRightNum() {
                return examRightNum;
            }

            public void setExamRightNum(int examRightNum) {
                this.examRightNum = examRightNum;
            }

            public int getExamErrorNum() {
                return examErrorNum;
            }

            public void setExamErrorNum(int examErrorNum) {
                this.examErrorNum = examErrorNum;
            }

            public String getMaxWrongAnswer() {
                return maxWrongAnswer;
            }

            public void setMaxWrongAnswer(String maxWrongAnswer) {
                this.maxWrongAnswer = maxWrongAnswer;
            }

            public boolean isIsCloseError() {
                return isCloseError;
            }

            public void setIsCloseError(boolean isCloseError) {
                this.isCloseError = isCloseError;
            }
        }

        /**
         * returnMaterial and returnQuestion are Strings, but returnOption is Object, so its shape
         * depends on what was stored; code that reads it must check its type before casting.
         */
        public static class QuestionArrBean implements Serializable {

            private String returnMaterial;
            private String returnQuestion;
            private Object returnOption;

            public String getReturnMaterial() {
                return returnMaterial;
            }

            public void setReturnMaterial(String returnMaterial) {
                this.returnMaterial = returnMaterial;
            }

            public String getReturnQuestion() {
                return returnQuestion;
            }

            public void setReturnQuestion(String returnQuestion) {
                this.returnQuestion = returnQuestion;
            }

            public Object getReturnOption() {
                return returnOption;
            }

            public void setReturnOption(Object returnOption) {
                this.returnOption = returnOption;
            }
        }

        /**
         * The three amounts are doubles, so fractional values such as 0.5 are kept, unlike the int
         * score field on the entry. scoreRulesType is an int stored without range checks, and
         * nothing here applies the amounts to any score.
         */
        public static class ScoreRulesBean implements Serializable {

            private int examId;
            private double ruleScore;
            private double itemScore;
            private double errorScore;
            private int scoreRulesType;

            public int getExamId() {
                return examId;
            }

            public void setExamId(int examId) {
                this.examId = examId;
            }

            /**
             * Returns 0.0 when never set, which is the same as an amount explicitly set to zero.
             */
            public double getRuleScore() {
                return ruleScore;
            }

            public void setRuleScore(double ruleScore) {
                this.ruleScore = ruleScore;
            }

            public double getItemScore() {
                return itemScore;
            }

            public void setItemScore(double itemScore) {
                this.itemScore = itemScore;
            }

            public double getErrorScore() {
                return errorScore;
            }

            public void setErrorScore(double errorScore) {
                this.errorScore = errorScore;
            }

            /**
             * Returns 0 when never set; no set of allowed values is enforced in this class.
             */
            public int getScoreRulesType() {
                return scoreRulesType;
            }

            public void setScoreRulesType(int scoreRulesType) {
                this.scoreRulesType = scoreRulesType;
            }
        }
    }
}
