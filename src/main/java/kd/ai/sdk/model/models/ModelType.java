/*
 * The model kinds that ModelService lists.
 */
package kd.ai.sdk.model.models;

public enum ModelType {
    LLM,
    RERANK,
    EMBEDDING
}
