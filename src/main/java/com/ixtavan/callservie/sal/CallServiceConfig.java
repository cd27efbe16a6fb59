/*
 * Builds the beans that the scanned service and DAO packages run on. They are a DataSource from
 * the jdbc.* keys that @PropertySource loads into the Environment, and a
 * NamedParameterJdbcTemplate and a transaction manager over that same DataSource. The schema
 * script runs while the DataSource bean is created, so the tables exist before any DAO receives
 * the template.
 */
package com.ixtavan.callservie.sal;

import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The start: new AnnotationConfigApplicationContext(CallServiceConfig.class) gives the CallService
 * with its DAOs on the database of jdbc.properties.
 */
@Configuration
@ComponentScan({ "com.ixtavan.callservie.sal", "com.ixtavan.callservice.dal" })
@EnableTransactionManagement
@PropertySource("classpath:jdbc.properties")
public class CallServiceConfig {

	@Bean
	public DataSource dataSource(Environment env) {
		// DriverManagerDataSource opens a new connection for each request and pools none. A key
		// missing from jdbc.properties is passed on as null.
		DataSource dataSource = new DriverManagerDataSource(env.getProperty("jdbc.url"), env.getProperty("jdbc.username"),
				env.getProperty("jdbc.password"));
		// creates the tables that are missing
		new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
		// If a statement in schema.sql fails, the exception escapes here and the context does not
		// start.
		return dataSource;
	}

	// The bean name jdbcTemplate comes from this method's name, and it is the name that BaseDao's
	// @Resource field resolves.
	@Bean
	public NamedParameterJdbcTemplate jdbcTemplate(DataSource dataSource) {
		return new NamedParameterJdbcTemplate(dataSource);
	}

	@Bean
	public PlatformTransactionManager transactionManager(DataSource dataSource) {
		// It uses the same DataSource as the template, so @Transactional methods and DAO queries
		// share one connection.
		return new DataSourceTransactionManager(dataSource);
	}
}
