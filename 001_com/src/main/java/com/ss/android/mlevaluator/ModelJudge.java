/*
 * Wraps a PMML classification model and turns one input object into a yes or no answer.
 * loadEvaluator parses and verifies the model from a stream and stores it; until then hasInit is
 * false and judge has no model to run. judge asks the subclass, through extractValue, for each
 * active input field by name, runs the model, and compares the probability of the class labelled
 * true with the caller's threshold.
 */
package com.ss.android.mlevaluator;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dmg.pmml.FieldName;
import org.dmg.pmml.PMML;
import org.jpmml.evaluator.InputField;
import org.jpmml.evaluator.ModelEvaluator;
import org.jpmml.evaluator.ModelEvaluatorFactory;
import org.jpmml.evaluator.TargetField;
import org.jpmml.evaluator.bk;
import org.jpmml.evaluator.q;

/**
 * the base class of model's evaluator
 */
public abstract class ModelJudge <T> {

    private static final String TAG = ModelJudge.class.getSimpleName();
    /**
     * Set only by loadEvaluator, and replaced on each successful call, so a later load swaps the
     * model that judge uses.
     */
    protected q evaluator;

    /**
     * 是否初始化过
     * @return boolean
     */
    public boolean hasInit() {
        return evaluator != null;
    }

    /**
     * 加载模型
     * @throws Throwable 通知处理异常信息
     */
    public void loadEvaluator(InputStream inputStream) throws Throwable {
        evaluator = createEvaluator(inputStream);
    }


    /**
     * 判断
     * @param threshold 概率阈值
     * @param param 测试集
     * @return 是否为真
     */
    public boolean judge(double threshold, T param) {

        List<? extends InputField> activeFields = evaluator.getActiveFields();
        Map<FieldName, Object> arguments = new HashMap<>();
        for (InputField activeField : activeFields) {
            FieldName name = activeField.getName();
            Object value = extractValue(name.getValue(), param);
            // An input the object lacks is fed as 0 instead of being left out, so every active
            // field gets an argument.
            if (value == null) {
                arguments.put(name, activeField.prepare(0));
            } else {
                arguments.put(name, activeField.prepare(value));
            }
        }
        Map<FieldName, ?> resultMap = evaluator.evaluate(arguments);
        List<? extends TargetField> targetFields = evaluator.getTargetFields();
        // Only the first target field's result is read.
        Object v = resultMap.get(targetFields.get(0).getName());
        bk nodeResult = (bk) v;
        // 分类模型结果获取是否为true的分类概率值，这里假定正样本结果是true
        String trueLabel = "";
        // 获取标签分类
        Collection<? extends String> categoryValues = nodeResult.getCategoryValues();
        // The label match ignores case, so TRUE or True also count; the label's own spelling is
        // kept for the probability lookup.
        for (String categoryValue : categoryValues) {
            if (categoryValue.equalsIgnoreCase("true")) {
                trueLabel = categoryValue;
                break;
            }
        }
        if (TextUtils.isEmpty(trueLabel)) {
            throw new RuntimeException("no category named true, can't get the probability value");
        }
        double probability = nodeResult.getProbability(trueLabel);
        // Strictly greater: with threshold 0.5, a probability of 0.5 gives false and 0.51 gives
        // true.
        return probability > threshold;
    }

    /**
     * 对实现类提供待检查的字段
     * @param key 名称
     * @return 字段
     */
    protected abstract Object extractValue(String key, T t);

    /**
     * 创建 evaluator
     * @param inputStream 模型 inputStream
     * @return evaluator
     * @throws Throwable 通知处理异常信息
     */
    private static q createEvaluator(InputStream inputStream) throws Throwable {
        PMML pmml = org.jpmml.model.c.deserializePMML(inputStream);
        ModelEvaluator<?> evaluator = ModelEvaluatorFactory.newInstance().newModelEvaluator(pmml);
        // If verify throws, the assignment in loadEvaluator never happens, so any earlier
        // evaluator stays and the Throwable reaches the caller.
        evaluator.verify();

        return evaluator;
    }

}
