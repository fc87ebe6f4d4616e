/*
 * One privacy agreement signing record: who signed, the status set and when.
 */
package kd.ai.sdk.model.privacy;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrivacyRecord implements Serializable {

    private Long userId;

    /**
     * true-签署，false-取消签署
     */
    private Boolean status;

    private Date signTime;
}
