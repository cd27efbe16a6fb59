-- 通话记录 and 通话结果: created by the start when they are missing
CREATE TABLE IF NOT EXISTS call_record (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    uniq_key VARCHAR(64) NOT NULL,
    source_mobile VARCHAR(32),
    target_mobile VARCHAR(32),
    call_back VARCHAR(512),
    create_time DATETIME,
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS call_record_info (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    record_id BIGINT NOT NULL,
    call_sid VARCHAR(64) NOT NULL UNIQUE,
    order_id VARCHAR(64),
    url VARCHAR(1024),
    state INT NOT NULL,
    alerting_duration INT NOT NULL,
    billdata VARCHAR(128),
    bye_type INT NOT NULL,
    no_answer_endtime INT NOT NULL,
    talk_duration INT NOT NULL,
    create_time DATETIME,
    update_time DATETIME,
    KEY idx_record_id (record_id),
    KEY idx_state_create_time (state, create_time)
) DEFAULT CHARSET = utf8mb4;
